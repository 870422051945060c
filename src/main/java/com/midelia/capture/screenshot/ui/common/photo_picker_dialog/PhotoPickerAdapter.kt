/*
 * Grid of device photos for PhotoPickerDialog. Each cell loads its photo with Glide, centre
 * cropped, and a tap passes the photo to itemClick.
 */
package com.midelia.capture.screenshot.ui.common.photo_picker_dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.midelia.capture.screenshot.databinding.ItemSelectPhotoBinding
import com.midelia.capture.screenshot.domain.models.GalleryPhoto

/**
 * Diffs submitted photo lists with GalleryPhoto.DIFF and binds each cell; itemClick is a settable
 * field read at tap time, so the host can set or replace it after the adapter is attached.
 */
class PhotoPickerAdapter : ListAdapter<GalleryPhoto, PhotoPickerAdapter.ImageVH>(GalleryPhoto.DIFF) {

    var itemClick: ((GalleryPhoto) -> Unit)? = null

    class ImageVH(val binding: ItemSelectPhotoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageVH {
        return ImageVH(ItemSelectPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ImageVH, position: Int) {
        val photo = getItem(position)
        // Requests tied to the same image view replace each other, so a recycled cell drops its
        // old pending load.
        Glide.with(holder.binding.ivPhoto)
            .load(photo.url)
            .centerCrop()
            .into(holder.binding.ivPhoto)
        holder.itemView.setOnClickListener {
            // Read at tap time because a list submitted since binding may have moved the row;
            // NO_POSITION means it is leaving, so the tap is dropped.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) itemClick?.invoke(getItem(pos))
        }
    }
}
