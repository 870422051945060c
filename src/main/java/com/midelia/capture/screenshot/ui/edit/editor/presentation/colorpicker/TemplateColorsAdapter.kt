/*
 * Lists selectable color ints for the picker and binds each one through TemplateColorVH. The item
 * at selectedPos is marked as chosen, and taps go through toggleSelection.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.colorpicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.midelia.capture.screenshot.databinding.ItemTemplateColorBinding
import com.midelia.capture.screenshot.utils.widgets.SingleSelectionListAdapter

class TemplateColorsAdapter : SingleSelectionListAdapter<Int, TemplateColorVH>(DIFF, false) {
    companion object {
        /**
         * A color is both its own identity and its content, so duplicate values in a list count as
         * the same item.
         */
        val DIFF: DiffUtil.ItemCallback<Int> = object : DiffUtil.ItemCallback<Int>() {
            override fun areItemsTheSame(oldItem: Int, newItem: Int) = oldItem == newItem
            override fun areContentsTheSame(oldItem: Int, newItem: Int) = oldItem == newItem
        }

        /**
         * Preset palette of packed ARGB ints, written as negative literals because the top bit of
         * the Int is set.
         */
        val SAMPLE_COLORS = listOf(
            -0x1, -0x686869, -0x1000000, -0xef2f3, -0x24af5d, -0x99c037,
            -0xdb983f, -0xa82b14, -0xc82d6a, -0x10279f, -0x74aec3
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateColorVH {
        return TemplateColorVH(ItemTemplateColorBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: TemplateColorVH, position: Int) {
        // Selection is worked out again on every bind by comparing selectedPos with this position.
        holder.onBind(getItem(position), selectedPos == position)
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) toggleSelection(pos)
        }
    }
}
