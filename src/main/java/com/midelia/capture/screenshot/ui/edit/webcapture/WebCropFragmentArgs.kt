/*
 * Holds the optional urlKey argument for the web crop destination and converts it to and from a
 * Bundle or a SavedStateHandle under the "urlKey" key. This is the key that the web capture
 * screen's crop action writes into its bundle. A missing key or a stored null both give urlKey
 * null.
 */
package com.midelia.capture.screenshot.ui.edit.webcapture

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WebCropFragmentArgs(val urlKey: String? = null) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("urlKey", this.urlKey)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["urlKey"] = this.urlKey
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle : Bundle): WebCropFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(WebCropFragmentArgs::class.java.classLoader)
            val __urlKey : String?
            if (bundle.containsKey("urlKey")) {
                __urlKey = bundle.getString("urlKey")
            } else {
                __urlKey = null
            }
            return WebCropFragmentArgs(__urlKey)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle : SavedStateHandle): WebCropFragmentArgs {
            val __urlKey : String?
            if (savedStateHandle.contains("urlKey")) {
                // The stored value is taken as String? without a type check.
                __urlKey = savedStateHandle["urlKey"]
            } else {
                __urlKey = null
            }
            return WebCropFragmentArgs(__urlKey)
        }
    }
}
