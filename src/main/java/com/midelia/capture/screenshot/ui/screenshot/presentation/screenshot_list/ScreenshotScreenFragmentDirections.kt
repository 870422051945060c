/*
 * Builds the navigation actions that leave the screenshot list. One local action carries a file
 * path to the details screen in a Bundle. The companion's other factories pass their arguments
 * unchanged to MainGraphDirections, so callers reach global destinations through this one entry
 * point. The private constructor means only the companion functions are used.
 */
package com.midelia.capture.screenshot.ui.screenshot.presentation.screenshot_list

import android.os.Bundle
import androidx.navigation.NavDirections
import com.midelia.capture.screenshot.MainGraphDirections
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.domain.models.GalleryPhoto

class ScreenshotScreenFragmentDirections private constructor() {
  /**
   * The arguments Bundle is rebuilt on every read and always holds the "filePath" key, even when
   * the path is the empty default.
   */
  private data class ActionScreenshotScreenFragmentToScreenshotDetailsFragment(
    val filePath: String = "",
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_screenshotScreenFragment_to_screenshotDetailsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("filePath", this.filePath)
        return result
      }
  }

  companion object {
    /**
     * Returns the private data class typed as NavDirections, so callers cannot build it directly;
     * two calls with equal paths give equal directions.
     */
    public fun actionScreenshotScreenFragmentToScreenshotDetailsFragment(filePath: String = ""):
        NavDirections =
        ActionScreenshotScreenFragmentToScreenshotDetailsFragment(filePath)

    public fun actionGlobalEditorFragment(
      bgUri: String? = null,
      bgBitmapKey: String? = null,
      emptyEdit: Boolean = false,
    ): NavDirections = MainGraphDirections.actionGlobalEditorFragment(bgUri, bgBitmapKey, emptyEdit)

    public fun actionGlobalWebCropFragment(urlKey: String? = null): NavDirections =
        MainGraphDirections.actionGlobalWebCropFragment(urlKey)

    public fun actionGlobalCollageFragment(
      photoList: Array<GalleryPhoto>,
      bgBitmapKey: String? = null,
      isVertical: Boolean = true,
    ): NavDirections =
        MainGraphDirections.actionGlobalCollageFragment(photoList, bgBitmapKey, isVertical)

    public fun actionGlobalWebCaptureFragment(urlKey: String? = null): NavDirections =
        MainGraphDirections.actionGlobalWebCaptureFragment(urlKey)

    public fun actionGlobalWebViewFragment(url: String = "", title: String = ""): NavDirections =
        MainGraphDirections.actionGlobalWebViewFragment(url, title)

    /**
     * Forwards all four arguments in order; with none given, the limit is 10, isVertical is true
     * and photoList is null.
     */
    public fun actionGlobalSelectPhotoFragment(
      limitPhoto: Int = 10,
      isVertical: Boolean = true,
      navigateToEditor: Boolean = false,
      photoList: Array<GalleryPhoto>? = null,
    ): NavDirections = MainGraphDirections.actionGlobalSelectPhotoFragment(limitPhoto, isVertical,
        navigateToEditor, photoList)

    public fun actionGlobalMapsFragment(): NavDirections =
        MainGraphDirections.actionGlobalMapsFragment()
  }
}
