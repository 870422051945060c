/*
 * Binds one gallery photo to a grid cell, sizing the image to a third of the usable screen width.
 * The photo is loaded from its url with a centre crop and rounded corners, using a launcher
 * drawable on error. A counter badge appears only for a positive counter and shows either that
 * number or a tick icon.
 */
package com.midelia.capture.screenshot.ui.edit.collagephoto

import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.databinding.ItemSelectPhotoBinding
import com.midelia.capture.screenshot.domain.models.GalleryPhoto
import com.midelia.capture.screenshot.utils.dpToPx
import com.midelia.capture.screenshot.utils.screenSizeInPx
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class SelectPhotoVH(private val itemBinding: ItemSelectPhotoBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(item: GalleryPhoto, counter: Int = 0, showTick : Boolean = false) {
        val params: ViewGroup.LayoutParams = itemBinding.ivPhoto.layoutParams
        // Subtracts 28 dp of margin from the screen width, truncates to Int, then divides by 3
        // with integer division; for example, a 1080 px screen where 28 dp is 84 px gives (1080 -
        // 84) / 3 = 332 px.
        params.height = (itemView.context.screenSizeInPx.width - itemView.context.dpToPx(28f))
            .toInt() / 3
        itemBinding.ivPhoto.layoutParams = params
        val roundedCorners = itemView.context.dpToPx(10F)
        // Cropping runs before rounding, so the corners are cut on the already square-filled
        // image.
        val multiTransformation = MultiTransformation(
            CenterCrop(),
            RoundedCorners(roundedCorners.toInt())
        )
        Glide.with(itemView.context)
            .load(item.url)
            .apply(RequestOptions().transform(multiTransformation)
                .error(R.drawable.ic_launcher_foreground))
            .into(itemBinding.ivPhoto)
        // A counter of 0 or less hides the badge, even when showTick is true.
        itemBinding.tvPhotoCount.isVisible = counter > 0
        // In tick mode the number is cleared and only the icon on the left is shown.
        if (showTick) {
            itemBinding.tvPhotoCount.setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(itemView.context, R.drawable.ic_done_small),
                null,
                null,
                null
            )
            itemBinding.tvPhotoCount.text = ""
        } else {
            itemBinding.tvPhotoCount.text = counter.toString()
        }
    }
}
