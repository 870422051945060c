/*
 * Shows the captures of a stitch in the overlay's thumbnail strip (item_image). Each row's remove
 * button hands the row's position to onRemove, which is the service's StitchedListRemover.
 */
package com.midelia.capture.screenshot.services

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.midelia.capture.screenshot.databinding.ItemImageBinding
import com.midelia.capture.screenshot.services.ScreenCaptureService.Companion.thumbnail

internal class StitchedScreenshotsAdapter(
    private val onRemove: (Int) -> Unit
) : RecyclerView.Adapter<StitchedScreenshotsAdapter.ImageVH>() {

    private var paths: List<String> = emptyList()

    class ImageVH(val binding: ItemImageBinding) : RecyclerView.ViewHolder(binding.root)

    /** The list is copied, so later changes to the caller's list show only through another submit. */
    fun submit(list: List<String>) {
        paths = list.toList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ImageVH(ItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = paths.size

    override fun onBindViewHolder(holder: ImageVH, position: Int) {
        holder.binding.capturedScreenshot.setImageBitmap(holder.itemView.context.thumbnail(paths[position]))
        holder.binding.removeScreenshot.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) onRemove(index)
        }
    }
}
