/*
 * Carries the edit screen's one navigation argument, a boolean under the key
 * "fromNotificationsPickPhoto", and converts it to and from a Bundle or a SavedStateHandle. Both
 * readers return false when the key is absent, which matches the constructor default. A value
 * written by toBundle or toSavedStateHandle therefore reads back unchanged.
 */
package com.midelia.capture.screenshot.ui.edit.presentation

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EditScreenFragmentArgs(
  val fromNotificationsPickPhoto: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("fromNotificationsPickPhoto", this.fromNotificationsPickPhoto)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("fromNotificationsPickPhoto", this.fromNotificationsPickPhoto)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EditScreenFragmentArgs {
      // The bundle's class loader is set to this class's loader before any key is read.
      bundle.setClassLoader(EditScreenFragmentArgs::class.java.classLoader)
      val __fromNotificationsPickPhoto : Boolean
      // A missing key gives false, the same as the constructor default, so an empty Bundle yields
      // EditScreenFragmentArgs(false).
      if (bundle.containsKey("fromNotificationsPickPhoto")) {
        __fromNotificationsPickPhoto = bundle.getBoolean("fromNotificationsPickPhoto")
      } else {
        __fromNotificationsPickPhoto = false
      }
      return EditScreenFragmentArgs(__fromNotificationsPickPhoto)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditScreenFragmentArgs {
      val __fromNotificationsPickPhoto : Boolean?
      if (savedStateHandle.contains("fromNotificationsPickPhoto")) {
        __fromNotificationsPickPhoto = savedStateHandle["fromNotificationsPickPhoto"]
        // A key that is present but maps to null throws IllegalArgumentException instead of
        // falling back to false, unlike an absent key.
        if (__fromNotificationsPickPhoto == null) {
          throw IllegalArgumentException("Argument \"fromNotificationsPickPhoto\" of type boolean does not support null values")
        }
      } else {
        __fromNotificationsPickPhoto = false
      }
      return EditScreenFragmentArgs(__fromNotificationsPickPhoto)
    }
  }
}
