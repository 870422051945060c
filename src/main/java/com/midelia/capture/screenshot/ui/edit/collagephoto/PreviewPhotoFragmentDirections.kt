/*
 * Builds the NavDirections used to leave the photo preview screen. The one local action sends the
 * photo list, an optional background bitmap key and an orientation flag to the collage screen.
 * Each global action passes its arguments unchanged to MainGraphDirections with the same defaults.
 * The private constructor means the companion's factory functions are the only way to get these
 * directions.
 */
package com.midelia.capture.screenshot.ui.edit.collagephoto

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.midelia.capture.screenshot.MainGraphDirections
import com.midelia.capture.screenshot.R

class PreviewPhotoFragmentDirections private constructor() {
    /**
     * Holds the arguments of the preview-to-collage action, and its arguments Bundle is rebuilt
     * from these fields each time it is read.
     */
    private data class ActionFragmentPreviewPhotoToFragmentCollagePhoto(
        val photoList: Array<com.midelia.capture.screenshot.domain.models.GalleryPhoto>,
        val bgBitmapKey: String? = null,
        val isVertical: Boolean = true
    ) : NavDirections {
        /**
         * This id ties the directions to the preview-to-collage action in the navigation
         * resources.
         */
        override val actionId: Int = R.id.action_fragment_preview_photo_to_fragment_collage_photo

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key is written even when its value is null, so the receiver finds it present
                // with a null value rather than missing.
                result.putString("bgBitmapKey", this.bgBitmapKey)
                // The flag is always written, so the receiver gets true whenever the caller leaves
                // the default.
                result.putBoolean("isVertical", this.isVertical)
                // The photo list goes under the same "photoList" key that PreviewPhotoFragmentArgs
                // reads, as a Parcelable array.
                result.putParcelableArray("photoList", this.photoList as Array<out Parcelable>)
                return result
            }
    }

    companion object {
        /**
         * Only the list is required: calling with just a list sends bgBitmapKey as null and
         * isVertical as true.
         */
        fun actionFragmentPreviewPhotoToFragmentCollagePhoto(
            photoList: Array<com.midelia.capture.screenshot.domain.models.GalleryPhoto>,
            bgBitmapKey: String? = null,
            isVertical: Boolean = true
        ): NavDirections = ActionFragmentPreviewPhotoToFragmentCollagePhoto(photoList,
                bgBitmapKey, isVertical)

        /**
         * This and the global actions below only forward to MainGraphDirections and keep its
         * parameter names and defaults.
         */
        fun actionGlobalEditorFragment(
            bgUri: String? = null,
            bgBitmapKey: String? = null,
            emptyEdit: Boolean = false
        ): NavDirections = MainGraphDirections.actionGlobalEditorFragment(bgUri, bgBitmapKey,
                emptyEdit)

        fun actionGlobalWebCropFragment(urlKey: String? = null): NavDirections =
                MainGraphDirections.actionGlobalWebCropFragment(urlKey)

        fun actionGlobalCollageFragment(
            photoList: Array<com.midelia.capture.screenshot.domain.models.GalleryPhoto>,
            bgBitmapKey: String? = null,
            isVertical: Boolean = true
        ): NavDirections = MainGraphDirections.actionGlobalCollageFragment(photoList, bgBitmapKey,
                isVertical)

        fun actionGlobalWebCaptureFragment(urlKey: String? = null): NavDirections =
                MainGraphDirections.actionGlobalWebCaptureFragment(urlKey)

        fun actionGlobalWebViewFragment(url: String = "", title: String = ""): NavDirections =
                MainGraphDirections.actionGlobalWebViewFragment(url, title)

        /**
         * By default this allows 10 photos, vertical layout, no navigation to the editor and no
         * preselected list.
         */
        fun actionGlobalSelectPhotoFragment(
            limitPhoto: Int = 10,
            isVertical: Boolean = true,
            navigateToEditor: Boolean = false,
            photoList: Array<com.midelia.capture.screenshot.domain.models.GalleryPhoto>? = null
        ): NavDirections = MainGraphDirections.actionGlobalSelectPhotoFragment(limitPhoto,
                isVertical, navigateToEditor, photoList)

        fun actionGlobalMapsFragment(): NavDirections = MainGraphDirections.actionGlobalMapsFragment()
    }
}
