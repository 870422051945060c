/*
 * Holds one sticker cell and draws its icon into ivSticker from the item's drawable resource id.
 * Click handling is attached by StickerGridAdapter.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.sticker.adapter

import androidx.recyclerview.widget.RecyclerView
import com.midelia.capture.screenshot.databinding.ItemStickerBinding
import com.midelia.capture.screenshot.domain.models.StickerItem

class StickerGridVH(
    private val itemBinding: ItemStickerBinding
) : RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(sticker: StickerItem) {
        itemBinding.ivSticker.setImageResource(sticker.icon)
    }

}
