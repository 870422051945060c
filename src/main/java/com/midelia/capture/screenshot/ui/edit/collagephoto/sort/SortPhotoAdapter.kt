/*
 * Shows the photos being reordered, one SortPhotoVH each. ListAdapter keeps the submitted list
 * instance, so the drag in SortPhotoFragment swaps its elements in place and reports the move.
 */
package com.midelia.capture.screenshot.ui.edit.collagephoto.sort

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.midelia.capture.screenshot.databinding.ItemSortPhotoBinding
import com.midelia.capture.screenshot.domain.models.GalleryPhoto

class SortPhotoAdapter : ListAdapter<GalleryPhoto, SortPhotoVH>(GalleryPhoto.DIFF) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortPhotoVH {
        val binding = ItemSortPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SortPhotoVH(binding)
    }

    override fun onBindViewHolder(holder: SortPhotoVH, position: Int) {
        holder.bind(getItem(position))
    }
}
