/*
 * Binds a GalleryPhoto into a sort list item by loading its url with Glide into ivRoot. The image
 * is requested at 200 pixels in both dimensions with no cropping transform, and
 * ic_launcher_foreground is shown if loading fails.
 */
package com.midelia.capture.screenshot.ui.edit.collagephoto.sort

import androidx.recyclerview.widget.RecyclerView
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.databinding.ItemSortPhotoBinding
import com.midelia.capture.screenshot.domain.models.GalleryPhoto
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class SortPhotoVH(private val itemBinding: ItemSortPhotoBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {
    fun bind(item: GalleryPhoto) {

        val requestOptions =
            RequestOptions().error(R.drawable.ic_launcher_foreground)

        Glide.with(itemView.context)
            .load(item.url)
            .override(200)
            .apply(requestOptions)
            .into(itemBinding.ivRoot)
    }
}
