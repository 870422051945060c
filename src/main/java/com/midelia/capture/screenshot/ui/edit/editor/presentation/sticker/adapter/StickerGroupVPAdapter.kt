/*
 * Pages through sticker groups with one StickerGroupVH per group. Each page gets the shared
 * itemClick callback, so a tap on any sticker reaches the same handler. exposeGetItem lets outside
 * code read a group by position, because getItem is protected in ListAdapter.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.sticker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.midelia.capture.screenshot.databinding.ItemStickerGroupBinding
import com.midelia.capture.screenshot.domain.models.StickerItem
import com.midelia.capture.screenshot.ui.edit.editor.presentation.sticker.model.StickerGroup

class StickerGroupVPAdapter(
) :
    ListAdapter<StickerGroup, StickerGroupVH>(DIFF) {

    /**
     * Read at bind time, so set it before pages bind. A later change reaches only pages bound
     * after it.
     */
    var itemClick: ((StickerItem) -> Unit)? = null

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<StickerGroup>() {
            override fun areItemsTheSame(oldItem: StickerGroup, newItem: StickerGroup): Boolean {
                // Groups are matched by groupImage, and their contents are compared by equals.
                return oldItem.groupImage == newItem.groupImage
            }

            override fun areContentsTheSame(oldItem: StickerGroup, newItem: StickerGroup): Boolean {
                return oldItem == newItem
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerGroupVH {
        return StickerGroupVH(
            itemBinding = ItemStickerGroupBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    }

    override fun onBindViewHolder(holder: StickerGroupVH, position: Int) {
        val item = getItem(position)
        holder.bind(item, itemClick)
    }

    //expose function getItem to code
    public fun exposeGetItem(position: Int): StickerGroup {
        return getItem(position)
    }

}
