/*
 * Carries the single optional urlKey argument for the web capture destination and converts it to
 * and from a Bundle or a SavedStateHandle. All four conversions use the same "urlKey" key. An
 * absent key and a stored null both produce an instance whose urlKey is null.
 */
package com.midelia.capture.screenshot.ui.edit.webcapture

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WebCaptureFragmentArgs(val urlKey: String? = null) : NavArgs {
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
        fun fromBundle(bundle : Bundle): WebCaptureFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.setClassLoader(WebCaptureFragmentArgs::class.java.classLoader)
            val __urlKey : String?
            if (bundle.containsKey("urlKey")) {
                __urlKey = bundle.getString("urlKey")
            } else {
                __urlKey = null
            }
            return WebCaptureFragmentArgs(__urlKey)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle : SavedStateHandle): WebCaptureFragmentArgs {
            val __urlKey : String?
            if (savedStateHandle.contains("urlKey")) {
                // The handle's value is read as String? without a type check.
                __urlKey = savedStateHandle["urlKey"]
            } else {
                __urlKey = null
            }
            return WebCaptureFragmentArgs(__urlKey)
        }
    }
}
