/*
 * Shows EditorMenu entries as inflated menu rows in a list adapter that supports single selection.
 * DiffUtil matches rows by resId. Each bind passes the item to EditorVH and sends clicks to
 * toggleSelection with that row's position.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.midelia.capture.screenshot.databinding.ItemEditorMenuBinding
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.EditorMenu
import com.midelia.capture.screenshot.utils.widgets.SingleSelectionListAdapter

class EditorAdapter :
    SingleSelectionListAdapter<EditorMenu, EditorVH>(DIFF) {

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<EditorMenu>() {

            override fun areItemsTheSame(oldItem: EditorMenu, newItem: EditorMenu): Boolean {
                // A row's identity is its resId alone, so two entries with the same resId count as
                // one row.
                return oldItem.resId == newItem.resId
            }

            override fun areContentsTheSame(oldItem: EditorMenu, newItem: EditorMenu): Boolean {
                // Relies on EditorMenu equality, so any differing field causes that row to be
                // rebound.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditorVH {
        // Passing false leaves attaching the row to the RecyclerView.
        val binding = ItemEditorMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EditorVH(binding)
    }

    override fun onBindViewHolder(holder: EditorVH, position: Int) {
        val item = getItem(position)
        holder.onBind(item)
        holder.itemView.setOnClickListener {
            val currentPosition = holder.bindingAdapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                toggleSelection(currentPosition)
            }
        }
    }

}
