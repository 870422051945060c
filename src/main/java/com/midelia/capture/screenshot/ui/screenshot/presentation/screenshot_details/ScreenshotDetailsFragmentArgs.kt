/*
 * Carries the single filePath navigation argument for the screenshot details screen and converts
 * it to and from a Bundle or a SavedStateHandle under the key "filePath". A missing key falls back
 * to an empty string, while a key that is present with a null value throws
 * IllegalArgumentException, so every instance holds a non-null path.
 */
package com.midelia.capture.screenshot.ui.screenshot.presentation.screenshot_details

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ScreenshotDetailsFragmentArgs(
  val filePath: String = ""
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("filePath", this.filePath)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("filePath", this.filePath)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ScreenshotDetailsFragmentArgs {
      // Setting the class loader before any read lets the bundle unparcel its contents with this
      // class's loader.
      bundle.classLoader = ScreenshotDetailsFragmentArgs::class.java.classLoader
      val __filePath : String?
      if (bundle.containsKey("filePath")) {
        __filePath = bundle.getString("filePath")
        if (__filePath == null) {
          throw IllegalArgumentException("Argument \"filePath\" is marked as non-null but was passed a null value.")
        }
      } else {
        __filePath = ""
      }
      return ScreenshotDetailsFragmentArgs(__filePath)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ScreenshotDetailsFragmentArgs {
      val __filePath : String?
      if (savedStateHandle.contains("filePath")) {
        __filePath = savedStateHandle["filePath"]
        if (__filePath == null) {
          throw IllegalArgumentException("Argument \"filePath\" is marked as non-null but was passed a null value")
        }
      } else {
        __filePath = ""
      }
      return ScreenshotDetailsFragmentArgs(__filePath)
    }
  }
}
