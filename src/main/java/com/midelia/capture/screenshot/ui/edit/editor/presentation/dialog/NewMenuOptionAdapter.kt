/*
 * Binds NewMenuOption rows through ListAdapter, diffing by tag for identity and by data-class
 * equality for content, and reports row taps through menuItemClickInvoker.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.midelia.capture.screenshot.databinding.ItemNewMenuOptionBinding

class NewMenuOptionAdapter : ListAdapter<NewMenuOption, NewMenuOptionVH>(DIFF) {

    /**
     * Read when a row is tapped, not when it is bound, so a callback set after binding still
     * receives clicks.
     */
    var menuItemClickInvoker: ((NewMenuOption) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewMenuOptionVH {
        return NewMenuOptionVH(
            ItemNewMenuOptionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: NewMenuOptionVH, position: Int) {
        val item = getItem(position)
        holder.onBind(getItem(position))
        // Each bind sets a fresh listener that captures the item at this position, replacing the
        // listener from any earlier bind of this recycled holder.
        holder.binding.llItemClickable.setOnClickListener {
            menuItemClickInvoker?.invoke(item)
        }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<NewMenuOption>() {
            override fun areItemsTheSame(oldItem: NewMenuOption, newItem: NewMenuOption): Boolean {
                // Same tag means same row: an option whose title changes keeps its row and is
                // rebound instead of being removed and reinserted.
                return oldItem.tag == newItem.tag
            }

            override fun areContentsTheSame(oldItem: NewMenuOption, newItem: NewMenuOption): Boolean {
                return oldItem == newItem
            }
        }
    }
}
