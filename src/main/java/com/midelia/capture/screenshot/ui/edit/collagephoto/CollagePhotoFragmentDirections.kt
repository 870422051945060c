/*
 * Builds the navigation actions available from the collage screen. Each is a NavDirections that
 * pairs an action id with a Bundle of arguments. Two private data classes cover this screen's own
 * actions, and the other factories forward to MainGraphDirections for graph-wide actions. The
 * private constructor leaves the companion functions as the only entry point.
 */
package com.midelia.capture.screenshot.ui.edit.collagephoto

import android.os.Bundle
import androidx.navigation.NavDirections
import com.midelia.capture.screenshot.MainGraphDirections
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.domain.models.GalleryPhoto

class CollagePhotoFragmentDirections private constructor() {
  private data class MapCaptureToEditorFragment(
    val bgUri: String? = null,
    val bgBitmapKey: String? = null,
    val emptyEdit: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.map_capture_to_editor_fragment

    /**
     * A new Bundle is built on every read, and every key is written even when its value is null.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("bgUri", this.bgUri)
        result.putString("bgBitmapKey", this.bgBitmapKey)
        result.putBoolean("emptyEdit", this.emptyEdit)
        return result
      }
  }

  /**
   * bitmapKey has no default, so callers must always supply the key of the finished collage
   * bitmap.
   */
  private data class ActionCollageToSaveAndShare(
    val bitmapKey: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_collage_to_save_and_share

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("bitmapKey", this.bitmapKey)
        return result
      }
  }

  public companion object {
    /**
     * Defaults here match the data class: null URI and key, and emptyEdit false.
     */
    public fun mapCaptureToEditorFragment(
      bgUri: String? = null,
      bgBitmapKey: String? = null,
      emptyEdit: Boolean = false
    ): NavDirections = MapCaptureToEditorFragment(bgUri, bgBitmapKey, emptyEdit)

    public fun actionCollageToSaveAndShare(bitmapKey: String): NavDirections =
        ActionCollageToSaveAndShare(bitmapKey)

    /**
     * Global actions delegate to the graph-wide builders, so their action ids and argument keys
     * come from MainGraphDirections.
     */
    public fun actionGlobalEditorFragment(
      bgUri: String? = null,
      bgBitmapKey: String? = null,
      emptyEdit: Boolean = false
    ): NavDirections = MainGraphDirections.actionGlobalEditorFragment(bgUri, bgBitmapKey, emptyEdit)

    public fun actionGlobalWebCropFragment(urlKey: String? = null): NavDirections =
        MainGraphDirections.actionGlobalWebCropFragment(urlKey)

    /**
     * photoList is required here, matching CollagePhotoFragmentArgs, which throws when it is
     * absent.
     */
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

    /**
     * By default this allows up to 10 photos with vertical layout and no direct jump to the
     * editor.
     */
    public fun actionGlobalSelectPhotoFragment(
      limitPhoto: Int = 10,
      isVertical: Boolean = true,
      navigateToEditor: Boolean = false,
      photoList: Array<GalleryPhoto>? = null
    ): NavDirections = MainGraphDirections.actionGlobalSelectPhotoFragment(limitPhoto, isVertical,
        navigateToEditor, photoList)

    public fun actionGlobalMapsFragment(): NavDirections =
        MainGraphDirections.actionGlobalMapsFragment()
  }
}
