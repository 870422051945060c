/*
 * A gallery image identified by its URI, with a bucket id and name that default to 0 and empty. It
 * is Parcelable and reports TYPE_PHOTO as a GalleryItem.
 */
package com.midelia.capture.screenshot.domain.models

import android.net.Uri
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import kotlinx.parcelize.Parcelize

@Parcelize
data class GalleryPhoto(
    val url: Uri,
    val bucketId: Long = 0L,
    val bucketName: String = ""
) : Parcelable, GalleryItem {
    override val itemType: Int
        get() = GalleryItem.TYPE_PHOTO

    companion object {
        val DIFF: DiffUtil.ItemCallback<GalleryPhoto> =
            object : DiffUtil.ItemCallback<GalleryPhoto>() {
                override fun areItemsTheSame(
                    oldItem: GalleryPhoto,
                    newItem: GalleryPhoto
                ): Boolean = oldItem.url == newItem.url

                // Unlike GalleryItem.DIFF, this compares contents with full data-class equality,
                // so a changed bucket on the same URL redraws the item.
                override fun areContentsTheSame(
                    oldItem: GalleryPhoto,
                    newItem: GalleryPhoto
                ): Boolean = oldItem == newItem
            }
    }
}
