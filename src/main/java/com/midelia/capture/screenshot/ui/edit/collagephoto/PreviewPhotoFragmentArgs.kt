/*
 * Turns the one required navigation argument, an array of GalleryPhoto, into a Bundle or
 * SavedStateHandle entry under the key "photoList", and reads it back. toBundle pairs with
 * fromBundle, and toSavedStateHandle pairs with fromSavedStateHandle, so each reader must use the
 * key its writer used. Both readers throw IllegalArgumentException when the key is missing or
 * holds null. A screen built from these args therefore always gets a non-null list, though it may
 * be empty.
 */
package com.midelia.capture.screenshot.ui.edit.collagephoto

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class PreviewPhotoFragmentArgs(
    val photoList: Array<com.midelia.capture.screenshot.domain.models.GalleryPhoto>
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The photos are stored as a Parcelable array, and fromBundle copies them back into a
        // typed GalleryPhoto array.
        result.putParcelableArray("photoList", this.photoList as Array<out Parcelable>)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // The typed array is stored as is, so fromSavedStateHandle reads it as Parcelable elements
        // and casts each element back.
        result.set("photoList", this.photoList)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreviewPhotoFragmentArgs {
            // The class loader is set before reading so the Bundle can resolve the GalleryPhoto
            // class when it unparcels the array.
            bundle.classLoader = PreviewPhotoFragmentArgs::class.java.classLoader
            val __photoList : Array<com.midelia.capture.screenshot.domain.models.GalleryPhoto>?
            if (bundle.containsKey("photoList")) {
                val __array = bundle.getParcelableArray("photoList")
                if (__array != null) {
                    // Each element is cast into a new array of the same size and order, so three
                    // Parcelables give three GalleryPhotos; an element of another type throws
                    // ClassCastException.
                    __photoList = Array<com.midelia.capture.screenshot.domain.models.GalleryPhoto>(__array.size) { __array[it] as com.midelia.capture.screenshot.domain.models.GalleryPhoto }
                } else {
                    __photoList = null
                }
                // A key that is present but holds null is rejected like a missing key, only with a
                // different message.
                if (__photoList == null) {
                    throw IllegalArgumentException("Argument \"photoList\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"photoList\" is missing and does not have an android:defaultValue")
            }
            return PreviewPhotoFragmentArgs(__photoList)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PreviewPhotoFragmentArgs {
            val __photoList : Array<com.midelia.capture.screenshot.domain.models.GalleryPhoto>?
            if (savedStateHandle.contains("photoList")) {
                // The entry is read as Parcelable elements and each one is cast to GalleryPhoto,
                // as fromBundle does.
                val __array = savedStateHandle.get<Array<Parcelable>?>("photoList")
                if (__array != null) {
                    __photoList = Array<com.midelia.capture.screenshot.domain.models.GalleryPhoto>(__array.size) { __array[it] as com.midelia.capture.screenshot.domain.models.GalleryPhoto }
                } else {
                    __photoList = null
                }
                if (__photoList == null) {
                    throw IllegalArgumentException("Argument \"photoList\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"photoList\" is missing and does not have an android:defaultValue")
            }
            return PreviewPhotoFragmentArgs(__photoList)
        }
    }
}
