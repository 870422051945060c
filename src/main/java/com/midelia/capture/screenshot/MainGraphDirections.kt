/*
 * Builds the navigation requests for the main graph's global actions, each pairing a fixed action
 * id with a Bundle of its arguments. Callers use only the companion factories, which return the
 * private request types as plain NavDirections, and pass the result to a NavController to perform.
 * Each request is an immutable data class whose arguments getter copies its fields into a Bundle
 * under fixed keys that the destinations read back. The maps action carries no arguments, so it
 * uses the library's ActionOnlyNavDirections instead of its own type.
 */
package com.midelia.capture.screenshot

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.midelia.capture.screenshot.domain.models.GalleryPhoto

/**
 * The private constructor makes the companion object the only way in, so instances of this class
 * itself are never created.
 */
class MainGraphDirections private constructor() {
  private data class ActionGlobalEditorFragment(
    val bgUri: String? = null,
    val bgBitmapKey: String? = null,
    val emptyEdit: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_editor_fragment

    /**
     * A new Bundle is built on every read, so changing one Bundle never alters the request or
     * later reads; null strings are stored as null values under their keys rather than left out.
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

  private data class ActionGlobalWebCropFragment(
    val urlKey: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_web_crop_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("urlKey", this.urlKey)
        return result
      }
  }

  /**
   * photoList has no default, so the collage action always needs a list; the array goes into the
   * Bundle as is, so its GalleryPhoto entries travel as Parcelables.
   */
  private data class ActionGlobalCollageFragment(
    val photoList: Array<GalleryPhoto>,
    val bgBitmapKey: String? = null,
    val isVertical: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_collage_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("bgBitmapKey", this.bgBitmapKey)
        result.putBoolean("isVertical", this.isVertical)
        result.putParcelableArray("photoList", this.photoList)
        return result
      }
  }

  private data class ActionGlobalWebCaptureFragment(
    val urlKey: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_web_capture_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("urlKey", this.urlKey)
        return result
      }
  }

  /**
   * The defaults here are empty strings, not null, so a bare call sends "" for both url and title.
   */
  private data class ActionGlobalWebViewFragment(
    val url: String? = "",
    val title: String? = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_web_view_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("title", this.title)
        return result
      }
  }

  /**
   * With no arguments, this request sends limitPhoto 10, isVertical true, navigateToEditor false
   * and a null photoList.
   */
  private data class ActionGlobalSelectPhotoFragment(
    val limitPhoto: Int = 10,
    val isVertical: Boolean = true,
    val navigateToEditor: Boolean = false,
    val photoList: Array<GalleryPhoto>? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_select_photo_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("limitPhoto", this.limitPhoto)
        result.putBoolean("isVertical", this.isVertical)
        result.putBoolean("navigateToEditor", this.navigateToEditor)
        result.putParcelableArray("photoList", this.photoList)
        return result
      }
  }

  companion object {
    public fun actionGlobalEditorFragment(
      bgUri: String? = null,
      bgBitmapKey: String? = null,
      emptyEdit: Boolean = false
    ): NavDirections = ActionGlobalEditorFragment(bgUri, bgBitmapKey, emptyEdit)

    public fun actionGlobalWebCropFragment(urlKey: String? = null): NavDirections =
        ActionGlobalWebCropFragment(urlKey)

    public fun actionGlobalCollageFragment(
      photoList: Array<GalleryPhoto>,
      bgBitmapKey: String? = null,
      isVertical: Boolean = true
    ): NavDirections = ActionGlobalCollageFragment(photoList, bgBitmapKey, isVertical)

    public fun actionGlobalWebCaptureFragment(urlKey: String? = null): NavDirections =
        ActionGlobalWebCaptureFragment(urlKey)

    public fun actionGlobalWebViewFragment(url: String? = "", title: String? = ""): NavDirections =
        ActionGlobalWebViewFragment(url, title)

    public fun actionGlobalSelectPhotoFragment(
      limitPhoto: Int = 10,
      isVertical: Boolean = true,
      navigateToEditor: Boolean = false,
      photoList: Array<GalleryPhoto>? = null
    ): NavDirections = ActionGlobalSelectPhotoFragment(limitPhoto, isVertical, navigateToEditor, photoList)

    /**
     * Maps has no arguments, so the library's ActionOnlyNavDirections carries the action id with
     * an empty Bundle.
     */
    public fun actionGlobalMapsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_maps_fragment)
  }
}
