/*
 * Builds the navigation requests used to leave the web crop screen: each companion factory returns
 * a NavDirections that pairs an action id with a Bundle of arguments under fixed string keys. The
 * two actions owned by this screen are private data classes, while the global actions are
 * forwarded to MainGraphDirections so callers need only this one entry point.
 */
package com.midelia.capture.screenshot.ui.edit.webcapture

import android.os.Bundle

import androidx.navigation.NavDirections

import com.midelia.capture.screenshot.MainGraphDirections
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.domain.models.GalleryPhoto

class WebCropFragmentDirections private constructor() {
  /**
   * Being a data class, two requests with the same three values compare equal; a null bgUri or
   * bgBitmapKey is still written to the Bundle, as a null string.
   */
  private data class ActionNavWebCropToEditor(
    val bgUri: String? = null,
    val bgBitmapKey: String? = null,
    val emptyEdit: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_nav_web_crop_to_editor

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so changes a caller makes to one copy never reach
        // the next.
        val result = Bundle()
        result.putString("bgUri", this.bgUri)
        result.putString("bgBitmapKey", this.bgBitmapKey)
        result.putBoolean("emptyEdit", this.emptyEdit)
        return result
      }
  }

  /**
   * Unlike the editor action, bitmapKey has no default and cannot be null.
   */
  private data class ActionWebCropToSaveAndShare(
    val bitmapKey: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_web_crop_to_save_and_share

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("bitmapKey", this.bitmapKey)
        return result
      }
  }

  companion object {
    public fun actionNavWebCropToEditor(
      bgUri: String? = null,
      bgBitmapKey: String? = null,
      emptyEdit: Boolean = false
    ): NavDirections = ActionNavWebCropToEditor(bgUri, bgBitmapKey, emptyEdit)

    public fun actionWebCropToSaveAndShare(bitmapKey: String): NavDirections =
        ActionWebCropToSaveAndShare(bitmapKey)

    /**
     * Same arguments and defaults as the local editor action, but it goes through the graph-wide
     * action id.
     */
    public fun actionGlobalEditorFragment(
      bgUri: String? = null,
      bgBitmapKey: String? = null,
      emptyEdit: Boolean = false
    ): NavDirections = MainGraphDirections.actionGlobalEditorFragment(bgUri, bgBitmapKey, emptyEdit)

    public fun actionGlobalWebCropFragment(urlKey: String? = null): NavDirections =
        MainGraphDirections.actionGlobalWebCropFragment(urlKey)

    public fun actionGlobalCollageFragment(
      photoList: Array<GalleryPhoto>,
      bgBitmapKey: String? = null,
      isVertical: Boolean = true
    ): NavDirections = MainGraphDirections.actionGlobalCollageFragment(photoList, bgBitmapKey,
        isVertical)

    public fun actionGlobalWebCaptureFragment(urlKey: String? = null): NavDirections =
        MainGraphDirections.actionGlobalWebCaptureFragment(urlKey)

    public fun actionGlobalWebViewFragment(url: String = "", title: String = ""): NavDirections =
        MainGraphDirections.actionGlobalWebViewFragment(url, title)

    public fun actionGlobalSelectPhotoFragment(
      limitPhoto: Int = 10,
      isVertical: Boolean = true,
      navigateToEditor: Boolean = false,
      photoList: Array<GalleryPhoto>? = null
    ): NavDirections = MainGraphDirections.actionGlobalSelectPhotoFragment(limitPhoto, isVertical,
        navigateToEditor, photoList)

    public fun actionGlobalMapsFragment(): NavDirections = MainGraphDirections.actionGlobalMapsFragment()
  }
}
