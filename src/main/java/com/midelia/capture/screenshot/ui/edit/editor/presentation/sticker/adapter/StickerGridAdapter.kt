/*
 * Shows one page of stickers as grid cells, each drawn from a StickerItem by StickerGridVH, and
 * sends taps to a callback set by the caller. Lists arrive through submitList, and DIFF decides
 * which cells move, change or stay.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.sticker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.midelia.capture.screenshot.databinding.ItemStickerBinding
import com.midelia.capture.screenshot.domain.models.StickerItem

class StickerGridAdapter() :
    ListAdapter<StickerItem, StickerGridVH>(DIFF){

    /**
     * Called with the tapped sticker. When it is null, taps do nothing. StickerListsVH sets it
     * right after submitting the page.
     */
    var itemClick:((StickerItem)->Unit)? = null

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<StickerItem>() {
            override fun areItemsTheSame(
                oldItem: StickerItem,
                newItem: StickerItem
            ): Boolean {
                // Identity is the icon resource id, so two entries with the same icon are matched
                // as the same item.
                return oldItem.icon == newItem.icon
            }

            override fun areContentsTheSame(
                oldItem: StickerItem,
                newItem: StickerItem
            ): Boolean {
                // Contents are compared with StickerItem equals, so any differing field rebinds
                // the cell.
                return oldItem == newItem
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerGridVH {
        return StickerGridVH(
            itemBinding = ItemStickerBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: StickerGridVH, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        holder.itemView.setOnClickListener {
            itemClick?.invoke(getItem(position))
        }
    }

}
