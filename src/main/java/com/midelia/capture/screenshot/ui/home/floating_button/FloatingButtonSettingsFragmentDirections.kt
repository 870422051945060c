/*
 * Exposes the app's global navigation actions to the floating button settings screen. Each
 * companion function declares its own default arguments and forwards every value unchanged to the
 * same-named MainGraphDirections function. It returns that function's NavDirections for a
 * navigation controller to follow.
 */
package com.midelia.capture.screenshot.ui.home.floating_button

import androidx.navigation.NavDirections

import com.midelia.capture.screenshot.MainGraphDirections
import com.midelia.capture.screenshot.domain.models.GalleryPhoto

/**
 * The private constructor leaves the companion functions as the only way in, so no instance is
 * ever created.
 */
class FloatingButtonSettingsFragmentDirections private constructor() {
    companion object {
        /**
         * A bare call passes null for both keys and false for emptyEdit.
         */
        fun actionGlobalEditorFragment(
            bgUri: String? = null,
            bgBitmapKey: String? = null,
            emptyEdit: Boolean = false
        ): NavDirections = MainGraphDirections.actionGlobalEditorFragment(bgUri, bgBitmapKey, emptyEdit)

        fun actionGlobalWebCropFragment(urlKey: String? = null): NavDirections =
            MainGraphDirections.actionGlobalWebCropFragment(urlKey)

        /**
         * photoList has no default, so a caller must always supply the array; isVertical is true
         * unless given.
         */
        fun actionGlobalCollageFragment(
            photoList: Array<GalleryPhoto>,
            bgBitmapKey: String? = null,
            isVertical: Boolean = true
        ): NavDirections =
            MainGraphDirections.actionGlobalCollageFragment(photoList, bgBitmapKey, isVertical)

        fun actionGlobalWebCaptureFragment(urlKey: String? = null): NavDirections =
            MainGraphDirections.actionGlobalWebCaptureFragment(urlKey)

        /**
         * url and title default to empty strings rather than null, so the target always receives
         * non-null values.
         */
        fun actionGlobalWebViewFragment(url: String = "", title: String = ""): NavDirections =
            MainGraphDirections.actionGlobalWebViewFragment(url, title)

        /**
         * With no arguments this passes a limit of 10, isVertical true, navigateToEditor false and
         * a null photo list.
         */
        fun actionGlobalSelectPhotoFragment(
            limitPhoto: Int = 10,
            isVertical: Boolean = true,
            navigateToEditor: Boolean = false,
            photoList: Array<GalleryPhoto>? = null
        ): NavDirections =
            MainGraphDirections.actionGlobalSelectPhotoFragment(
                limitPhoto,
                isVertical,
                navigateToEditor,
                photoList
            )

        /**
         * Takes no arguments, so it only forwards the call.
         */
        fun actionGlobalMapsFragment(): NavDirections = MainGraphDirections.actionGlobalMapsFragment()
    }
}
