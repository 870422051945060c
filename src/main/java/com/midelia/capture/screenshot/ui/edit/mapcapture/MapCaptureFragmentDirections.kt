/*
 * Builds the navigation requests that leave the map-capture screen. The one local action, to the
 * editor, is a private data class that packs its three values into a Bundle under fixed keys.
 * Every global action is handed unchanged to MainGraphDirections, so all screens share one
 * argument layout. The class cannot be instantiated, so callers go through the companion
 * factories, which return only the NavDirections interface.
 */
package com.midelia.capture.screenshot.ui.edit.mapcapture

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections
import com.midelia.capture.screenshot.MainGraphDirections
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.domain.models.GalleryPhoto

class MapCaptureFragmentDirections private constructor() {
  /**
   * As a data class, two requests with the same uri, key and flag compare equal.
   */
  private data class MapCaptureToEditorFragment(
    public val bgUri: String? = null,
    public val bgBitmapKey: String? = null,
    public val emptyEdit: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.map_capture_to_editor_fragment

    /**
     * Builds a new Bundle on every read. A null bgUri or bgBitmapKey is still stored under its key
     * as a null value, and emptyEdit is always written, so all three keys are present.
     */
    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putString("bgUri", this.bgUri)
        result.putString("bgBitmapKey", this.bgBitmapKey)
        result.putBoolean("emptyEdit", this.emptyEdit)
        return result
      }
  }

  public companion object {
    /**
     * Called with no arguments, this gives a request carrying null, null and false.
     */
    public fun mapCaptureToEditorFragment(
      bgUri: String? = null,
      bgBitmapKey: String? = null,
      emptyEdit: Boolean = false,
    ): NavDirections =
        MapCaptureToEditorFragment(bgUri, bgBitmapKey, emptyEdit)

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
    ): NavDirections = MainGraphDirections.actionGlobalCollageFragment(photoList, bgBitmapKey,
        isVertical)

    public fun actionGlobalWebCaptureFragment(urlKey: String? = null): NavDirections =
        MainGraphDirections.actionGlobalWebCaptureFragment(urlKey)

    public fun actionGlobalWebViewFragment(
      url: String = "",
      title: String = "",
    ): NavDirections = MainGraphDirections.actionGlobalWebViewFragment(url, title)

    /**
     * The defaults allow up to 10 photos, a vertical layout, navigateToEditor false and no
     * preselected photos.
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
