/*
 * Binds one page of stickers. Each bind builds a new StickerGridAdapter, lays out rvSticker as a
 * 7-column grid, submits the page's items and hands the tap callback to the grid.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.sticker.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midelia.capture.screenshot.databinding.ItemStickerListBinding
import com.midelia.capture.screenshot.domain.models.StickerItem

class StickerListsVH(
    private val itemBinding: ItemStickerListBinding
) : RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(
        childList: List<StickerItem>,
        itemClick: ((StickerItem)-> Unit)? = null
    ) {
        val stickerGridAdapter = StickerGridAdapter()

        with(itemBinding.rvSticker) {
            adapter = stickerGridAdapter
            layoutManager = GridLayoutManager(itemView.context, 7)
            // Tells RecyclerView that changes to its items will not change the size of rvSticker
            // itself.
            setHasFixedSize(true)
        }

        stickerGridAdapter.submitList(childList)

        stickerGridAdapter.itemClick = itemClick

    }

}
