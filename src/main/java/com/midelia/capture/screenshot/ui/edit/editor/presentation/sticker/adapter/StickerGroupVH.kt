/*
 * Binds one sticker group as swipeable pages. The group's items are split into pages of 21 and fed
 * to a StickerListsVPAdapter in vpStickerList. TabLayoutMediator keeps tabIndicator following the
 * pager. The tap listener is handed to every page.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.sticker.adapter

import androidx.recyclerview.widget.RecyclerView
import com.midelia.capture.screenshot.databinding.ItemStickerGroupBinding
import com.midelia.capture.screenshot.domain.models.StickerItem
import com.midelia.capture.screenshot.ui.edit.editor.presentation.sticker.model.StickerGroup
import com.google.android.material.tabs.TabLayoutMediator

class StickerGroupVH(
    private val itemBinding: ItemStickerGroupBinding
) : RecyclerView.ViewHolder(itemBinding.root) {

    private var tabMediator: TabLayoutMediator? = null

    companion object {
        /**
         * With the 7-column grid in StickerListsVH this gives three full rows per page. For
         * example, 50 stickers become pages of 21, 21 and 8.
         */
        private const val NUM_STICKERS_EACH_PAGE = 21
    }

    fun bind(
        group: StickerGroup,
        listener: ((StickerItem) -> Unit)?
    ) {
        tabMediator?.detach()
        val listsVPAdapter = StickerListsVPAdapter()
        itemBinding.vpStickerList.adapter = listsVPAdapter
        tabMediator = TabLayoutMediator(
            itemBinding.tabIndicator,
            itemBinding.vpStickerList,
            ){tab, position ->
                //unused
        }.also { it.attach() }

        listsVPAdapter.submitList(group.items.chunked(NUM_STICKERS_EACH_PAGE))

        listsVPAdapter.itemClick = listener
    }

}
