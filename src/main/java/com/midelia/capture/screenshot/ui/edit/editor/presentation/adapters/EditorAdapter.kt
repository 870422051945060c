/*
 * Shows the editor tool menu as a list in which one entry can be selected at a time. Each row is
 * built through EditorVH, and the selection logic is left to SingleSelectionListAdapter.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.midelia.capture.screenshot.databinding.ItemEditorMenuBinding
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.EditorMenu
import com.midelia.capture.screenshot.utils.widgets.SingleSelectionListAdapter

class EditorAdapter : SingleSelectionListAdapter<EditorMenu, EditorVH>(DIFF) {
    companion object {
        val DIFF: DiffUtil.ItemCallback<EditorMenu> = object : DiffUtil.ItemCallback<EditorMenu>() {
            // Items are matched by icon resource, so two menus that share an icon count as the
            // same item; contents are compared with ==.
            override fun areItemsTheSame(oldItem: EditorMenu, newItem: EditorMenu) = oldItem.resId == newItem.resId
            override fun areContentsTheSame(oldItem: EditorMenu, newItem: EditorMenu) = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditorVH {
        return EditorVH(ItemEditorMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: EditorVH, position: Int) {
        val item = getItem(position)
        holder.onBind(item)
        // A tap passes the holder's current adapter position to toggleSelection.
        holder.itemView.setOnClickListener {
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) toggleSelection(current)
        }
    }
}
