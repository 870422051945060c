/*
 * Displays the text-style menu entries as a single-selection list. Each row is inflated through
 * view binding and filled by the view holder, and its selected look comes from the base adapter's
 * selection state.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.text.style

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.midelia.capture.screenshot.databinding.ItemTextStyleMenuBinding
import com.midelia.capture.screenshot.utils.setSelectix
import com.midelia.capture.screenshot.utils.widgets.SingleSelectionListAdapter

class TextStyleMenuAdapter :
    SingleSelectionListAdapter<TextStyleMenu, TextStyleMenuVH>(DIFF, revokeSelectionOnSame = true) {
    companion object {
        /**
         * Both checks use full data-class equality, so an entry whose icon or title changes counts
         * as a different item and is removed and reinserted rather than updated in place.
         */
        val DIFF = object : DiffUtil.ItemCallback<TextStyleMenu>() {
            override fun areItemsTheSame(oldItem: TextStyleMenu, newItem: TextStyleMenu) =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: TextStyleMenu, newItem: TextStyleMenu) =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextStyleMenuVH {
        val binding = ItemTextStyleMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TextStyleMenuVH(binding)
    }

    override fun onBindViewHolder(holder: TextStyleMenuVH, position: Int) {
        val data = getItem(position)
        holder.onBind(data)
        // The click goes to the base adapter's toggleSelection with the position the row had when
        // it was bound.
        holder.itemView.setOnClickListener { this.toggleSelection(position) }
        // The highlight is recomputed on every bind, so a recycled row never keeps the selected
        // look of the entry it showed before.
        holder.binding.root.setSelectix(selectedPos == holder.adapterPosition)
    }
}
