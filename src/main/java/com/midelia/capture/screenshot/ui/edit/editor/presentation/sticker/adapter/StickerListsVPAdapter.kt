/*
 * Feeds the pager inside StickerGroupVH, one page per chunk of StickerItem. Each page is shown by
 * StickerListsVH with the itemClick value read at bind time.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.sticker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.midelia.capture.screenshot.databinding.ItemStickerListBinding
import com.midelia.capture.screenshot.domain.models.StickerItem

class StickerListsVPAdapter() : ListAdapter<List<StickerItem>, StickerListsVH>(DIFF) {

    var itemClick: ((StickerItem) -> Unit)? = null

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<List<StickerItem>>() {
            override fun areItemsTheSame(
                oldItem: List<StickerItem>,
                newItem: List<StickerItem>
            ): Boolean {
                // Pages have no id of their own, so only the same list instance counts as the same
                // page. Lists made fresh by chunked on a new bind never match the previous ones.
                return oldItem === newItem
            }

            override fun areContentsTheSame(
                oldItem: List<StickerItem>,
                newItem: List<StickerItem>
            ): Boolean {
                // Compares the two pages element by element using StickerItem equality.
                return oldItem == newItem
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerListsVH {
        return StickerListsVH(
            itemBinding = ItemStickerListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: StickerListsVH, position: Int) {
        holder.bind(
            getItem(position),
            itemClick
        )
    }

}
