/*
 * Common type for gallery list entries, where itemType tells photos apart from ads. The shared
 * DIFF callback compares photos by URI through isSameWith and compares everything else with
 * equals.
 */
package com.midelia.capture.screenshot.domain.models

import androidx.recyclerview.widget.DiffUtil

interface GalleryItem {
    val itemType: Int

    companion object {
        val DIFF: DiffUtil.ItemCallback<GalleryItem> = object : DiffUtil.ItemCallback<GalleryItem>() {
            override fun areItemsTheSame(oldItem: GalleryItem, newItem: GalleryItem): Boolean {
                return if (oldItem is GalleryPhoto) {
                    oldItem.isSameWith(newItem)
                } else {
                    oldItem == newItem
                }
            }

            // A photo's contents also count as unchanged whenever the URIs match, so a changed
            // bucketName alone never triggers a rebind.
            override fun areContentsTheSame(oldItem: GalleryItem, newItem: GalleryItem): Boolean {
                return if (oldItem is GalleryPhoto) {
                    oldItem.isSameWith(newItem)
                } else {
                    oldItem == newItem
                }
            }
        }

        const val TYPE_PHOTO = 0
        const val TYPE_ADS = 1
    }
}
