/*
 * Carries the editor screen's three navigation inputs and converts them to and from a Bundle or a
 * SavedStateHandle under the same string keys. toBundle pairs with fromBundle for fragment
 * arguments, and toSavedStateHandle pairs with fromSavedStateHandle for state held by a view
 * model. Missing keys fall back to the constructor defaults: null for both strings and false for
 * emptyEdit.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class EditorFragmentArgs(
    val bgUri: String? = null,
    val bgBitmapKey: String? = null,
    val emptyEdit: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("bgUri", this.bgUri)
        result.putString("bgBitmapKey", this.bgBitmapKey)
        result.putBoolean("emptyEdit", this.emptyEdit)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): androidx.lifecycle.SavedStateHandle {
        val result = androidx.lifecycle.SavedStateHandle()
        result.set("bgUri", this.bgUri)
        result.set("bgBitmapKey", this.bgBitmapKey)
        result.set("emptyEdit", this.emptyEdit)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditorFragmentArgs {
            // Sets the class loader before any read so values unparcelled from the bundle resolve
            // against this app's classes.
            bundle.classLoader = EditorFragmentArgs::class.java.classLoader
            val __bgUri : String?
            if (bundle.containsKey("bgUri")) {
                __bgUri = bundle.getString("bgUri")
            } else {
                __bgUri = null
            }
            val __bgBitmapKey : String?
            if (bundle.containsKey("bgBitmapKey")) {
                __bgBitmapKey = bundle.getString("bgBitmapKey")
            } else {
                __bgBitmapKey = null
            }
            val __emptyEdit : Boolean
            // A missing key yields false rather than an error, so an empty Bundle produces
            // EditorFragmentArgs(null, null, false).
            if (bundle.containsKey("emptyEdit")) {
                __emptyEdit = bundle.getBoolean("emptyEdit")
            } else {
                __emptyEdit = false
            }
            return EditorFragmentArgs(__bgUri, __bgBitmapKey, __emptyEdit)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: androidx.lifecycle.SavedStateHandle):
                EditorFragmentArgs {
            val __bgUri : String?
            if (savedStateHandle.contains("bgUri")) {
                __bgUri = savedStateHandle["bgUri"]
            } else {
                __bgUri = null
            }
            val __bgBitmapKey : String?
            if (savedStateHandle.contains("bgBitmapKey")) {
                __bgBitmapKey = savedStateHandle["bgBitmapKey"]
            } else {
                __bgBitmapKey = null
            }
            // Declared nullable because a SavedStateHandle can hold an explicit null under a key.
            // The two string keys accept that null, but a present null emptyEdit is rejected with
            // IllegalArgumentException instead of becoming false.
            val __emptyEdit : Boolean?
            if (savedStateHandle.contains("emptyEdit")) {
                __emptyEdit = savedStateHandle["emptyEdit"]
                if (__emptyEdit == null) {
                    throw IllegalArgumentException("Argument \"emptyEdit\" of type boolean does not support null values")
                }
            } else {
                // Only an absent key takes the default, so a handle without emptyEdit gives false
                // here.
                __emptyEdit = false
            }
            return EditorFragmentArgs(__bgUri, __bgBitmapKey, __emptyEdit)
        }
    }
}
