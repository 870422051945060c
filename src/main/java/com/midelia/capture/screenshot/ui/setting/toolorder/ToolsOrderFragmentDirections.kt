/*
 * Gives this screen the app-wide navigation actions by forwarding each call, with the same
 * arguments and defaults, to MainGraphDirections; the private constructor leaves the companion
 * functions as the only entry points.
 */
package com.midelia.capture.screenshot.ui.setting.toolorder

import androidx.navigation.NavDirections
import com.midelia.capture.screenshot.MainGraphDirections
import com.midelia.capture.screenshot.domain.models.GalleryPhoto

class ToolsOrderFragmentDirections private constructor() {
  companion object {
    /**
     * With no arguments, bgUri and bgBitmapKey are null and emptyEdit is false.
     */
    public fun actionGlobalEditorFragment(
      bgUri: String? = null,
      bgBitmapKey: String? = null,
      emptyEdit: Boolean = false,
    ): NavDirections = MainGraphDirections.actionGlobalEditorFragment(
        bgUri,bgBitmapKey,emptyEdit)

    public fun actionGlobalWebCropFragment(urlKey: String? = null): NavDirections =
        MainGraphDirections.actionGlobalWebCropFragment(urlKey)

    public fun actionGlobalCollageFragment(
      photoList: Array<GalleryPhoto>,
      bgBitmapKey: String? = null,
      isVertical: Boolean = true,
    ): NavDirections =
        MainGraphDirections.actionGlobalCollageFragment(photoList,
        bgBitmapKey,isVertical)

    public fun actionGlobalWebCaptureFragment(urlKey: String? = null): NavDirections =
        MainGraphDirections.actionGlobalWebCaptureFragment(urlKey)

    /**
     * Unlike the other optional strings here, url and title default to an empty string rather than
     * null.
     */
    public fun actionGlobalWebViewFragment(url: String? = "", title: String? = ""): NavDirections =
        MainGraphDirections.actionGlobalWebViewFragment(url, title)

    /**
     * With no arguments, limitPhoto is 10, isVertical true, navigateToEditor false and photoList
     * null.
     */
    public fun actionGlobalSelectPhotoFragment(
      limitPhoto: Int = 10,
      isVertical: Boolean = true,
      navigateToEditor: Boolean = false,
      photoList: Array<GalleryPhoto>? = null,
    ): NavDirections = MainGraphDirections.actionGlobalSelectPhotoFragment(
        limitPhoto,isVertical,navigateToEditor,photoList)

    public fun actionGlobalMapsFragment(): NavDirections =
        MainGraphDirections.actionGlobalMapsFragment()
  }
}
