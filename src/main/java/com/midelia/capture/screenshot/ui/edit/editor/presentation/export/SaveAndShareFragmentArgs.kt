/*
 * Holds the single required bitmapKey argument and converts it to and from a Bundle or a
 * SavedStateHandle under the same "bitmapKey" key. Both factory methods throw
 * IllegalArgumentException when the key is missing or its value is null. So every instance built
 * from them holds a non-null key, and a round trip through either form gives back an equal
 * data-class instance.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.export

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SaveAndShareFragmentArgs(
    val bitmapKey: String
) : NavArgs {
    fun toBundle(): Bundle {
        val __resultBundle = Bundle()
        __resultBundle.putString("bitmapKey", this.bitmapKey)
        return __resultBundle
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __resultSavedStateHandle = SavedStateHandle()
        __resultSavedStateHandle.set("bitmapKey", this.bitmapKey)
        return __resultSavedStateHandle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SaveAndShareFragmentArgs {
            // The class loader is set so parcelled values in the bundle can be read with this
            // app's classes.
            bundle.setClassLoader(SaveAndShareFragmentArgs::class.java.classLoader)
            val __key: String
            // containsKey separates a missing key from one stored with a null value, and each case
            // gets its own error message.
            if (bundle.containsKey("bitmapKey")) {
                __key = bundle.getString("bitmapKey") ?:
                        throw IllegalArgumentException("Argument \"bitmapKey\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"bitmapKey\" is missing and does not have an android:defaultValue")
            }
            return SaveAndShareFragmentArgs(__key)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SaveAndShareFragmentArgs {
            val __key: String?
            if (savedStateHandle.contains("bitmapKey")) {
                // The type is inferred from __key as String?, so a stored null reaches the check
                // below instead of being replaced.
                __key = savedStateHandle["bitmapKey"]
                if (__key == null) {
                    throw IllegalArgumentException("Argument \"bitmapKey\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bitmapKey\" is missing and does not have an android:defaultValue")
            }
            return SaveAndShareFragmentArgs(__key)
        }
    }
}
