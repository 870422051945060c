/*
 * Builds the navigation actions that leave the photo-selection screen. Two private NavDirections
 * classes pair an action id with a Bundle of arguments, and public factory functions in the
 * companion object are the only way to create them. The remaining factories take no local action
 * class and simply forward their parameters to MainGraphDirections for the graph-wide actions.
 */
package com.midelia.capture.screenshot.ui.edit.collagephoto

import android.os.Bundle
import androidx.navigation.NavDirections
import com.midelia.capture.screenshot.MainGraphDirections
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.domain.models.GalleryPhoto

/**
 * The private constructor leaves the companion object as the only entry point.
 */
class SelectPhotoFragmentDirections private constructor() {
    /**
     * photoList has no default and must be given, while the background key and orientation are
     * optional.
     */
    private data class ActionSelectPhotoToCollagePhoto(
        val photoList: Array<GalleryPhoto>,
        val bgBitmapKey: String? = null,
        val isVertical: Boolean = true
    ) : NavDirections {
        /**
         * All three keys are always put, and a null bgBitmapKey is stored as a present key with a
         * null value.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("bgBitmapKey", this.bgBitmapKey)
            result.putBoolean("isVertical", this.isVertical)
            result.putParcelableArray("photoList", this.photoList)
            return result
        }

        /**
         * The navigation controller uses this id to pick the destination, so it must match an
         * action defined for this screen.
         */
        override val actionId: Int = R.id.action_select_photo_to_collage_photo
    }

    /**
     * Carries only the selected photos; no orientation or background key is sent.
     */
    private data class ActionFragmentSelectPhotoToPreviewPhoto(
        val photoList: Array<GalleryPhoto>
    ) : NavDirections {
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putParcelableArray("photoList", this.photoList)
            return result
        }

        override val actionId: Int = R.id.action_fragment_select_photo_to_preview_photo
    }

    companion object {
        /**
         * The defaults match the data class, so leaving out both optional arguments gives a null
         * bgBitmapKey and a vertical layout.
         */
        fun actionSelectPhotoToCollagePhoto(
            photoList: Array<GalleryPhoto>,
            bgBitmapKey: String? = null,
            isVertical: Boolean = true
        ): NavDirections =
            ActionSelectPhotoToCollagePhoto(
                photoList,
                bgBitmapKey,
                isVertical
            )

        fun actionFragmentSelectPhotoToPreviewPhoto(photoList: Array<GalleryPhoto>): NavDirections =
            ActionFragmentSelectPhotoToPreviewPhoto(
                photoList
            )

        /**
         * Pure delegation: each actionGlobal function returns whatever MainGraphDirections builds
         * for the same parameters.
         */
        fun actionGlobalEditorFragment(
            bgUri: String? = null,
            bgBitmapKey: String? = null,
            emptyEdit: Boolean = false
        ): NavDirections = MainGraphDirections.actionGlobalEditorFragment(bgUri, bgBitmapKey, emptyEdit)

        fun actionGlobalWebCropFragment(urlKey: String? = null): NavDirections =
            MainGraphDirections.actionGlobalWebCropFragment(urlKey)

        fun actionGlobalCollageFragment(
            photoList: Array<GalleryPhoto>,
            bgBitmapKey: String? = null,
            isVertical: Boolean = true
        ): NavDirections = MainGraphDirections.actionGlobalCollageFragment(photoList,
            bgBitmapKey, isVertical)

        fun actionGlobalWebCaptureFragment(urlKey: String? = null): NavDirections =
            MainGraphDirections.actionGlobalWebCaptureFragment(urlKey)

        /**
         * Empty strings, not null, are the defaults for url and title.
         */
        fun actionGlobalWebViewFragment(url: String = "", title: String = ""): NavDirections =
            MainGraphDirections.actionGlobalWebViewFragment(url, title)

        /**
         * These defaults (10, true, false, null) match SelectPhotoFragmentArgs, so an action made
         * with no arguments reads back as default arguments.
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
