/*
 * Binds one GalleryPhoto into a RecyclerView item by loading its url with Glide into ivPhoto. The
 * image is requested at 200×200 pixels, center-cropped and given rounded corners.
 */
package com.midelia.capture.screenshot.ui.edit.collagephoto

import androidx.recyclerview.widget.RecyclerView
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.databinding.ItemSelectedPhotoBinding
import com.midelia.capture.screenshot.domain.models.GalleryPhoto
import com.midelia.capture.screenshot.utils.dpToPx
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class SelectedPhotoVH(private val itemBinding: ItemSelectedPhotoBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {

        companion object {
            const val PREVIEW_SIZE = 200
        }

    fun bind(item: GalleryPhoto) {
        // Corner radius of 5dp converted to pixels by dpToPx; toInt below truncates it to whole
        // pixels.
        val radius = itemView.context.dpToPx(5f)
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the already cropped
        // square. Every load skips the memory cache, and ic_launcher_foreground is shown if
        // loading fails.
        val requestOptions =
            RequestOptions().skipMemoryCache(true).transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(
                        radius.toInt()
                    )
                )
            ).error(R.drawable.ic_launcher_foreground)

        Glide.with(itemView.context)
            .load(item.url)
            .override(PREVIEW_SIZE, PREVIEW_SIZE)
            .apply(requestOptions)
            .into(itemBinding.ivPhoto)
    }
}
