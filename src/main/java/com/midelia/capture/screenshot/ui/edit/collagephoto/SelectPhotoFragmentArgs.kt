/*
 * Holds the four navigation arguments for the photo-selection screen: a photo limit, an
 * orientation flag, a flag for going to the editor, and an optional preselected photo list. The
 * arguments convert both ways between a Bundle and a SavedStateHandle under the same string keys.
 * Any missing key falls back to the same default as the constructor, so a value written by
 * toBundle or toSavedStateHandle reads back unchanged through the matching from-method.
 */
package com.midelia.capture.screenshot.ui.edit.collagephoto

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.midelia.capture.screenshot.domain.models.GalleryPhoto

/**
 * The defaults here (10, true, false, null) are repeated by hand in both from-methods, so changing
 * one means changing all three places.
 */
data class SelectPhotoFragmentArgs(
    val limitPhoto: Int = 10,
    val isVertical: Boolean = true,
    val navigateToEditor: Boolean = false,
    val photoList: Array<GalleryPhoto>? = null
) : NavArgs {
    /**
     * Every key is always written, even when it holds its default value, so fromBundle always
     * takes the containsKey branch for a Bundle built here.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("limitPhoto", this.limitPhoto)
        result.putBoolean("isVertical", this.isVertical)
        result.putBoolean("navigateToEditor", this.navigateToEditor)
        // A null photoList is stored as a present key with a null value, and fromBundle turns it
        // back into null through the safe calls.
        result.putParcelableArray("photoList", this.photoList)
        return result
    }

    /**
     * Uses the same keys as toBundle, so fromSavedStateHandle can read back what this writes.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("limitPhoto", this.limitPhoto)
        result.set("isVertical", this.isVertical)
        result.set("navigateToEditor", this.navigateToEditor)
        result.set("photoList", this.photoList)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectPhotoFragmentArgs {
            // Sets the class loader before any read so that the GalleryPhoto parcelables in
            // photoList can be unmarshalled.
            bundle.classLoader = SelectPhotoFragmentArgs::class.java.classLoader
            val limitPhoto: Int
            // Falls back to 10 only when the key is absent; for example, an empty Bundle gives
            // limitPhoto 10, isVertical true, navigateToEditor false and photoList null.
            if (bundle.containsKey("limitPhoto")) {
                limitPhoto = bundle.getInt("limitPhoto")
            } else {
                limitPhoto = 10
            }
            val isVertical: Boolean
            if (bundle.containsKey("isVertical")) {
                isVertical = bundle.getBoolean("isVertical")
            } else {
                isVertical = true
            }
            val navigateToEditor: Boolean
            if (bundle.containsKey("navigateToEditor")) {
                navigateToEditor = bundle.getBoolean("navigateToEditor")
            } else {
                navigateToEditor = false
            }
            var photoList: Array<GalleryPhoto>? = null
            if (bundle.containsKey("photoList")) {
                // The array comes back typed as Parcelable, so each element is cast; an element
                // that is not a GalleryPhoto makes the cast throw ClassCastException.
                photoList =
                    bundle.getParcelableArray("photoList")?.map { it as GalleryPhoto }?.toTypedArray()

            }
            return SelectPhotoFragmentArgs(
                limitPhoto,
                isVertical,
                navigateToEditor,
                photoList
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelectPhotoFragmentArgs {
            val limitPhoto: Int
            if (savedStateHandle.contains("limitPhoto")) {
                // Unlike fromBundle, a key that is present but holds null is rejected with
                // IllegalArgumentException instead of being read as a primitive default.
                limitPhoto = savedStateHandle.get<Int>("limitPhoto")
                    ?: throw IllegalArgumentException("Argument \"limitPhoto\" of type integer does not support null values")
            } else {
                limitPhoto = 10
            }
            val isVertical: Boolean
            if (savedStateHandle.contains("isVertical")) {
                isVertical = savedStateHandle.get<Boolean>("isVertical")
                    ?: throw IllegalArgumentException("Argument \"isVertical\" of type boolean does not support null values")
            } else {
                isVertical = true
            }
            val navigateToEditor: Boolean
            if (savedStateHandle.contains("navigateToEditor")) {
                navigateToEditor = savedStateHandle.get<Boolean>("navigateToEditor")
                    ?: throw IllegalArgumentException("Argument \"navigateToEditor\" of type boolean does not support null values")
            } else {
                navigateToEditor = false
            }
            var photoList:  Array<GalleryPhoto>? = null
            if (savedStateHandle.contains("photoList")) {
                // photoList is nullable, so a stored null is accepted here, while the three
                // primitive arguments above throw on null.
                photoList =
                    savedStateHandle.get<Array<Parcelable>?>("photoList")?.map { it as GalleryPhoto }?.toTypedArray()
            }

            // The arguments are passed positionally, so they must stay in constructor order.
            return SelectPhotoFragmentArgs(
                limitPhoto,
                isVertical,
                navigateToEditor,
                photoList
            )
        }
    }
}
