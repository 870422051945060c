/*
 * Exposes the navigation graph's global actions from this screen. Each method passes its arguments
 * straight to MainGraphDirections, so changing a destination's arguments means changing the
 * matching method here. The private constructor leaves only the companion methods to call.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.export

import androidx.navigation.NavDirections
import com.midelia.capture.screenshot.MainGraphDirections
import com.midelia.capture.screenshot.domain.models.GalleryPhoto

class SaveAndShareFragmentDirections private constructor() {
    companion object {
        /**
         * Called with no arguments, this passes null, null and false.
         */
        fun actionGlobalEditorFragment(
            bgUri: String? = null,
            bgBitmapKey: String? = null,
            emptyEdit: Boolean = false
        ): NavDirections = MainGraphDirections.actionGlobalEditorFragment(bgUri, bgBitmapKey,
                emptyEdit)

        fun actionGlobalWebCropFragment(urlKey: String? = null): NavDirections =
                MainGraphDirections.actionGlobalWebCropFragment(urlKey)

        /**
         * photoList is the only required argument, and isVertical defaults to true.
         */
        fun actionGlobalCollageFragment(
            photoList: Array<GalleryPhoto>,
            bgBitmapKey: String? = null,
            isVertical: Boolean = true
        ): NavDirections = MainGraphDirections.actionGlobalCollageFragment(photoList, bgBitmapKey,
                isVertical)

        fun actionGlobalWebCaptureFragment(urlKey: String? = null): NavDirections =
                MainGraphDirections.actionGlobalWebCaptureFragment(urlKey)

        /**
         * url and title default to empty strings rather than null.
         */
        fun actionGlobalWebViewFragment(url: String = "", title: String = ""): NavDirections =
                MainGraphDirections.actionGlobalWebViewFragment(url, title)

        /**
         * Called with no arguments, this passes a limit of 10, vertical true, navigateToEditor
         * false and a null photo list.
         */
        fun actionGlobalSelectPhotoFragment(
            limitPhoto: Int = 10,
            isVertical: Boolean = true,
            navigateToEditor: Boolean = false,
            photoList: Array<GalleryPhoto>? = null
        ): NavDirections = MainGraphDirections.actionGlobalSelectPhotoFragment(limitPhoto,
                isVertical, navigateToEditor, photoList)

        fun actionGlobalMapsFragment(): NavDirections = MainGraphDirections.actionGlobalMapsFragment()
    }
}
