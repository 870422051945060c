/*
 * Lists the photos already chosen, one SelectedPhotoVH for each GalleryPhoto, and passes the
 * tapped photo to itemClick. DIFF treats photos with the same url as the same row and rebinds that
 * row only when the whole object differs. So a new list shows moves and removals tracked by url.
 */
package com.midelia.capture.screenshot.ui.edit.collagephoto

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.midelia.capture.screenshot.databinding.ItemSelectedPhotoBinding
import com.midelia.capture.screenshot.domain.models.GalleryPhoto

class SelectPhotoBottomAdapter : ListAdapter<GalleryPhoto, SelectedPhotoVH>(DIFF) {
    var itemClick: ((GalleryPhoto) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedPhotoVH {
        return SelectedPhotoVH(ItemSelectedPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: SelectedPhotoVH, position: Int) {
        val item = getItem(position)
        // The listener captures the item at this position and is replaced each time the holder is
        // rebound.
        holder.itemView.setOnClickListener {
            itemClick?.invoke(item)
        }
        holder.bind(item)
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<GalleryPhoto>() {
            // Identity is the url, so a photo whose other fields change is updated in place rather
            // than removed and added again.
            override fun areItemsTheSame(oldItem: GalleryPhoto, newItem: GalleryPhoto) =
                oldItem.url == newItem.url

            // Full equality decides whether a matched row needs to be rebound.
            override fun areContentsTheSame(oldItem: GalleryPhoto, newItem: GalleryPhoto) =
                oldItem == newItem
        }
    }
}
