/*
 * Lists the options of one crop group with single selection. Each row is drawn by CropGridVH and
 * shows as selected when its position is the selected one; a tap selects it and reports the item
 * through onItemTapInvoker.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.midelia.capture.screenshot.databinding.ItemCropBinding
import com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.model.CropItem
import com.midelia.capture.screenshot.utils.widgets.SingleSelectionListAdapter

class CropGridAdapter : SingleSelectionListAdapter<CropItem, CropGridVH>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CropGridVH {
        return CropGridVH(
            ItemCropBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: CropGridVH, position: Int) {
        holder.bind(getItem(position), selectedPos == position)
        holder.itemView.setOnClickListener {
            toggleSelection(holder.bindingAdapterPosition)
        }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<CropItem>() {
            override fun areItemsTheSame(oldItem: CropItem, newItem: CropItem) = oldItem == newItem

            override fun areContentsTheSame(oldItem: CropItem, newItem: CropItem) = oldItem == newItem
        }
    }
}
