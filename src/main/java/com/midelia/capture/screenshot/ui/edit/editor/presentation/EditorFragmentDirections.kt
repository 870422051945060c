/*
 * Provides the NavDirections the editor screen can navigate with. One local action leads to the
 * save-and-share screen and carries a bitmap key. The global actions delegate to
 * MainGraphDirections, passing the same parameters through with matching defaults. The class
 * cannot be instantiated, so callers use only the companion functions and hand the result to a
 * navigation controller.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.midelia.capture.screenshot.MainGraphDirections
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.domain.models.GalleryPhoto

class EditorFragmentDirections private constructor() {
    /**
     * Kept private so callers obtain it only through actionEditorToSaveAndShare, which exposes it
     * as plain NavDirections.
     */
    private data class ActionEditorToSaveAndShare(
        val bitmapKey: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_editor_to_save_and_share

        /**
         * Built anew on each read, so every caller gets a fresh Bundle that holds only the
         * bitmapKey string.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("bitmapKey", this.bitmapKey)
                return result
            }
    }

    companion object {
        fun actionEditorToSaveAndShare(bitmapKey: String): NavDirections =
            ActionEditorToSaveAndShare(bitmapKey)

        fun actionGlobalEditorFragment(
            bgUri: String? = null,
            bgBitmapKey: String? = null,
            emptyEdit: Boolean = false
        ): NavDirections = MainGraphDirections.actionGlobalEditorFragment(
            bgUri = bgUri,
            bgBitmapKey = bgBitmapKey,
            emptyEdit = emptyEdit
        )

        fun actionGlobalWebCropFragment(urlKey: String? = null): NavDirections =
            MainGraphDirections.actionGlobalWebCropFragment(urlKey = urlKey)

        fun actionGlobalCollageFragment(
            photoList: Array<GalleryPhoto>,
            bgBitmapKey: String? = null,
            isVertical: Boolean = true
        ): NavDirections = MainGraphDirections.actionGlobalCollageFragment(
            photoList = photoList,
            bgBitmapKey = bgBitmapKey,
            isVertical = isVertical
        )

        fun actionGlobalWebCaptureFragment(urlKey: String? = null): NavDirections =
            MainGraphDirections.actionGlobalWebCaptureFragment(urlKey = urlKey)

        /**
         * Empty strings, not nulls, are the defaults for url and title.
         */
        fun actionGlobalWebViewFragment(url: String = "", title: String = ""): NavDirections =
            MainGraphDirections.actionGlobalWebViewFragment(url = url, title = title)

        /**
         * Defaults pass through unchanged. With no arguments, the target receives a limit of 10
         * photos, a vertical layout, no navigation to the editor and a null photo list.
         */
        fun actionGlobalSelectPhotoFragment(
            limitPhoto: Int = 10,
            isVertical: Boolean = true,
            navigateToEditor: Boolean = false,
            photoList: Array<GalleryPhoto>? = null
        ): NavDirections = MainGraphDirections.actionGlobalSelectPhotoFragment(
            limitPhoto = limitPhoto,
            isVertical = isVertical,
            navigateToEditor = navigateToEditor,
            photoList = photoList
        )

        fun actionGlobalMapsFragment(): NavDirections =
            MainGraphDirections.actionGlobalMapsFragment()
    }
}
