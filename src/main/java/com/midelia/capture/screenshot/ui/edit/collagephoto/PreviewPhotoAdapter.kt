/*
 * Shows GalleryPhoto items in a ListAdapter diffed with GalleryPhoto.DIFF, inflating one binding
 * per holder and passing clicks to the optional itemClick callback.
 */
package com.midelia.capture.screenshot.ui.edit.collagephoto

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.midelia.capture.screenshot.databinding.ItemPreviewPhotoBinding
import com.midelia.capture.screenshot.domain.models.GalleryPhoto

class PreviewPhotoAdapter : ListAdapter<GalleryPhoto, PreviewPhotoVH>(GalleryPhoto.DIFF) {
    var itemClick: ((View, GalleryPhoto) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewPhotoVH {
        val binding = ItemPreviewPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PreviewPhotoVH(binding)
    }

    override fun onBindViewHolder(holder: PreviewPhotoVH, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        holder.itemView.setOnClickListener {
            // The photo is looked up again at click time using the position captured when binding.
            // Nothing happens while itemClick is null.
            itemClick?.invoke(it, getItem(position))
        }
    }
}
