/*
 * Carries the collage screen's arguments and converts them to and from a Bundle or a
 * SavedStateHandle. The arguments are the photo array, an optional background bitmap key and an
 * orientation flag. Writing and reading use the same three keys, so renaming a key means changing
 * both sides. On reading, missing optional values get defaults: a null key and isVertical true. A
 * missing or null photoList throws IllegalArgumentException.
 */
package com.midelia.capture.screenshot.ui.edit.collagephoto

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.midelia.capture.screenshot.domain.models.GalleryPhoto

data class CollagePhotoFragmentArgs(
  val photoList: Array<GalleryPhoto>,
  val bgBitmapKey: String? = null,
  val isVertical: Boolean = true
) : NavArgs {
  public fun toBundle(): Bundle {
    val __result = Bundle()
    __result.putString("bgBitmapKey", this.bgBitmapKey)
    __result.putBoolean("isVertical", this.isVertical)
    // The array is stored as Parcelables, and fromBundle casts each element back to GalleryPhoto.
    __result.putParcelableArray("photoList", this.photoList)
    return __result
  }


  public fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    __result.set("bgBitmapKey", this.bgBitmapKey)
    __result.set("isVertical", this.isVertical)
    __result.set("photoList", this.photoList)
    return __result
  }


  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CollagePhotoFragmentArgs {
      // The Bundle needs this app's class loader to unparcel GalleryPhoto objects.
      bundle.classLoader = CollagePhotoFragmentArgs::class.java.classLoader
      val __bgBitmapKey : String?
      if (bundle.containsKey("bgBitmapKey")) {
        __bgBitmapKey = bundle.getString("bgBitmapKey")
      } else {
        __bgBitmapKey = null
      }
      val __isVertical : Boolean
      if (bundle.containsKey("isVertical")) {
        __isVertical = bundle.getBoolean("isVertical")
      } else {
        // An absent flag falls back to true, the same as the constructor default.
        __isVertical = true
      }
      val __photoList : Array<GalleryPhoto>?
      if (bundle.containsKey("photoList")) {
        val __array = bundle.getParcelableArray("photoList")
        if (__array != null) {
            // getParcelableArray returns Array<Parcelable>, so each element is cast into a new
            // typed array. A non-GalleryPhoto element throws ClassCastException.
            __photoList = Array<GalleryPhoto>(__array.size) { __array[it] as GalleryPhoto }
        } else {
          __photoList = null
        }
      } else {
        throw IllegalArgumentException("Required argument \"photoList\" is missing and does not have an android:defaultValue")
      }
      // A key that is present but holds null is rejected here. A key that is missing entirely was
      // already rejected above.
      if (__photoList == null) {
        throw IllegalArgumentException("Argument \"photoList\" is marked as non-null but was passed a null value.")
      }
      return CollagePhotoFragmentArgs(__photoList, __bgBitmapKey, __isVertical)
    }


    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        CollagePhotoFragmentArgs {
      val __bgBitmapKey : String?
      if (savedStateHandle.contains("bgBitmapKey")) {
        __bgBitmapKey = savedStateHandle["bgBitmapKey"]
      } else {
        __bgBitmapKey = null
      }
      val __isVertical : Boolean?
      if (savedStateHandle.contains("isVertical")) {
        __isVertical = savedStateHandle["isVertical"]
        // Unlike a Bundle boolean, the handle can hold an explicit null under this key, which is
        // rejected.
        if (__isVertical == null) {
          throw IllegalArgumentException("Argument \"isVertical\" of type boolean does not support null values")
        }
      } else {
        __isVertical = true
      }
      val __photoList : Array<GalleryPhoto>?
      if (savedStateHandle.contains("photoList")) {
        val __array : Array<Parcelable>? = savedStateHandle["photoList"]
        if (__array != null) {
            // Same element-by-element cast as the Bundle path, so both sources yield a typed
            // GalleryPhoto array.
            __photoList = Array<GalleryPhoto>(__array.size) { __array[it] as GalleryPhoto }
        } else {
          __photoList = null
        }
      } else {
        throw IllegalArgumentException("Required argument \"photoList\" is missing and does not have an android:defaultValue")
      }
      if (__photoList == null) {
        throw IllegalArgumentException("Argument \"photoList\" is marked as non-null but was passed a null value")
      }
      return CollagePhotoFragmentArgs(__photoList, __bgBitmapKey, __isVertical)
    }
  }
}
