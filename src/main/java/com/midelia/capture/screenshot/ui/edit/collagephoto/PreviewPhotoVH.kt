/*
 * Binds one GalleryPhoto to a preview row: Glide loads its url into ivPhoto, zoom is capped at
 * four times, and the error drawable is shown if loading fails.
 */
package com.midelia.capture.screenshot.ui.edit.collagephoto

import androidx.recyclerview.widget.RecyclerView
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.databinding.ItemPreviewPhotoBinding
import com.midelia.capture.screenshot.domain.models.GalleryPhoto
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class PreviewPhotoVH(private val itemBinding: ItemPreviewPhotoBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {

    companion object{
        const val PREVIEW_SIZE = 1000
    }
    fun bind(item: GalleryPhoto) {
        itemBinding.ivPhoto.maximumScale = 4f
        // Glide ties the load to the view's context, and a new load into the same ivPhoto replaces
        // the earlier request when the holder is rebound.
        Glide.with(itemView.context)
            .load(item.url)
            .apply(
                RequestOptions()
                    .error(R.drawable.ic_launcher_foreground)
            )
            .into(itemBinding.ivPhoto)
    }
}
