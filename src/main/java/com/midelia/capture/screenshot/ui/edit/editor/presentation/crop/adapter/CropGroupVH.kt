/*
 * Renders one crop group page as an inner list of its items. The layout depends on the number of
 * items, and the page's tap listener is handed down to the item adapter. Each bind builds a new
 * CropGridAdapter, so no item state carries over between groups.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midelia.capture.screenshot.databinding.ItemCropGroupBinding
import com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.model.CropGroup
import com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.model.CropItem

class CropGroupVH(
    private val itemBinding: ItemCropGroupBinding
) : RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(group: CropGroup, listener: ((CropItem) -> Unit)?) {
        val adapter = CropGridAdapter()
        with(itemBinding.rvCropItem) {
            this.adapter = adapter
            val count = group.items.size
            // More than five items scroll in a horizontal row. Otherwise a grid with one column
            // per item, for example four items giving four columns, fits them all in a single row.
            layoutManager = if (count > CROP_SCROLL_LIMIT)
                LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            else
                GridLayoutManager(itemView.context, count)
            setHasFixedSize(true)
        }
        adapter.submitList(group.items)
        // This is the listener the page adapter held when the page was bound.
        adapter.onItemTapInvoker = listener
    }

    companion object {
        private const val CROP_SCROLL_LIMIT = 5
    }
}
