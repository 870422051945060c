/*
 * Holds the navigation actions available from the web capture screen; the private constructor
 * means it is used only through its companion. One action is local: it goes to web crop and packs
 * urlKey into its own arguments bundle. Every other function forwards its parameters unchanged to
 * the matching MainGraphDirections global action. The Kotlin defaults are applied here before
 * forwarding. For example, actionGlobalEditorFragment() passes (null, null, false).
 */
package com.midelia.capture.screenshot.ui.edit.webcapture

import android.os.Bundle
import androidx.navigation.NavDirections
import com.midelia.capture.screenshot.MainGraphDirections
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.domain.models.GalleryPhoto

class WebCaptureFragmentDirections private constructor() {
    /**
     * Callers only see the NavDirections type. As a data class, two actions with the same urlKey
     * are equal.
     */
    private data class ActionNavWebCaptureToNavWebCrop(val urlKey: String? = null) :
            NavDirections {
        override val actionId: Int =
                R.id.action_nav_web_capture_to_nav_web_crop

        /**
         * The "urlKey" key must match the one WebCropFragmentArgs.fromBundle reads, so urlKey "k"
         * arrives as WebCropFragmentArgs("k").
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("urlKey", this.urlKey)
            return result
        }
    }

    companion object {
        fun actionNavWebCaptureToNavWebCrop(urlKey: String? = null): NavDirections =
                ActionNavWebCaptureToNavWebCrop(urlKey)

        fun actionGlobalEditorFragment(bgUri: String? = null, bgBitmapKey: String? = null,
                emptyEdit: Boolean = false): NavDirections =
                MainGraphDirections.actionGlobalEditorFragment(bgUri, bgBitmapKey, emptyEdit)

        fun actionGlobalWebCropFragment(urlKey: String? = null): NavDirections =
                MainGraphDirections.actionGlobalWebCropFragment(urlKey)

        fun actionGlobalCollageFragment(photoList: Array<GalleryPhoto>, bgBitmapKey: String? =
                null, isVertical: Boolean = true): NavDirections =
                MainGraphDirections.actionGlobalCollageFragment(photoList, bgBitmapKey, isVertical)

        fun actionGlobalWebCaptureFragment(urlKey: String? = null): NavDirections =
                MainGraphDirections.actionGlobalWebCaptureFragment(urlKey)

        fun actionGlobalWebViewFragment(url: String = "", title: String = ""): NavDirections =
                MainGraphDirections.actionGlobalWebViewFragment(url, title)

        /**
         * With no arguments this forwards a photo limit of 10, vertical true, navigateToEditor
         * false and a null photoList.
         */
        fun actionGlobalSelectPhotoFragment(limitPhoto: Int = 10, isVertical: Boolean = true,
                navigateToEditor: Boolean = false, photoList: Array<GalleryPhoto>? = null):
                NavDirections = MainGraphDirections.actionGlobalSelectPhotoFragment(limitPhoto,
                isVertical, navigateToEditor, photoList)

        fun actionGlobalMapsFragment(): NavDirections =
                MainGraphDirections.actionGlobalMapsFragment()
    }
}
