/*
 * Lists the draw shapes as icons with one selected at a time. Each bind passes the item and whether
 * it is the selected row to DrawMenuVH, and a tap goes through toggleSelection.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.draw

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.midelia.capture.screenshot.databinding.LayoutItemDrawMenuBinding
import com.midelia.capture.screenshot.utils.widgets.SingleSelectionListAdapter

class DrawMenuAdapter : SingleSelectionListAdapter<DrawType, DrawMenuVH>(DIFF) {

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<DrawType>() {
            override fun areItemsTheSame(oldItem: DrawType, newItem: DrawType) = oldItem == newItem
            override fun areContentsTheSame(oldItem: DrawType, newItem: DrawType) = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrawMenuVH {
        return DrawMenuVH(LayoutItemDrawMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: DrawMenuVH, position: Int) {
        holder.onBind(getItem(position), selectedPos == position)
        holder.itemView.setOnClickListener { toggleSelection(holder.bindingAdapterPosition) }
    }
}
