/*
 * Lists the text border types as icons with one selected at a time. Each bind passes the item and
 * whether it is the selected row to BorderTypeVH, and a tap goes through toggleSelection.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.text.border

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.midelia.capture.screenshot.databinding.LayoutItemBorderTypeBinding
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.TextConfig
import com.midelia.capture.screenshot.utils.widgets.SingleSelectionListAdapter

class BorderTypeAdapter : SingleSelectionListAdapter<TextConfig.BorderType, BorderTypeVH>(DIFF) {

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<TextConfig.BorderType>() {
            override fun areItemsTheSame(oldItem: TextConfig.BorderType, newItem: TextConfig.BorderType) =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: TextConfig.BorderType, newItem: TextConfig.BorderType) =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BorderTypeVH {
        return BorderTypeVH(LayoutItemBorderTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: BorderTypeVH, position: Int) {
        holder.onBind(getItem(position), selectedPos == position)
        holder.itemView.setOnClickListener { toggleSelection(holder.bindingAdapterPosition) }
    }
}
