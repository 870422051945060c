/*
 * Lists the navigation actions reachable from the screenshot details screen. Each one passes its
 * arguments unchanged to the matching global action in MainGraphDirections, where destinations and
 * argument packing are defined. The private constructor leaves the companion's functions as the
 * only entry points. Omitted parameters take these defaults; for example,
 * actionGlobalSelectPhotoFragment() passes a limit of 10, vertical layout, no editor navigation
 * and no preselected photos.
 */
package com.midelia.capture.screenshot.ui.screenshot.presentation.screenshot_details

import androidx.navigation.NavDirections

import com.midelia.capture.screenshot.MainGraphDirections
import com.midelia.capture.screenshot.domain.models.GalleryPhoto

class ScreenshotDetailsFragmentDirections private constructor() {
  companion object {
    /**
     * Both background parameters default to null and emptyEdit to false, so a bare call opens the
     * editor with no background supplied.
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
        photoList: Array<GalleryPhoto>,
        bgBitmapKey: String? = null,
        isVertical: Boolean = true
    ): NavDirections = MainGraphDirections.actionGlobalCollageFragment(photoList, bgBitmapKey,
        isVertical)

    fun actionGlobalWebCaptureFragment(urlKey: String? = null): NavDirections =
        MainGraphDirections.actionGlobalWebCaptureFragment(urlKey)

    fun actionGlobalWebViewFragment(url: String = "", title: String = ""): NavDirections =
        MainGraphDirections.actionGlobalWebViewFragment(url, title)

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
