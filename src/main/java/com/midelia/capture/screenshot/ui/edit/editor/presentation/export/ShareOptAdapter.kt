/*
 * Shows ShareOpt entries as share option rows in a single-selection list adapter. DiffUtil matches
 * rows by tag. A tap on a row goes through toggleSelection, which reports every tap, including a
 * second tap on the same row.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.export

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.midelia.capture.screenshot.databinding.ItemShareOptBinding
import com.midelia.capture.screenshot.domain.models.ShareOpt
import com.midelia.capture.screenshot.utils.widgets.SingleSelectionListAdapter

class ShareOptAdapter :
    SingleSelectionListAdapter<ShareOpt, ShareOptVH>(DIFF) {

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<ShareOpt>() {

            override fun areItemsTheSame(oldItem: ShareOpt, newItem: ShareOpt): Boolean {
                return oldItem.tag == newItem.tag
            }

            override fun areContentsTheSame(oldItem: ShareOpt, newItem: ShareOpt): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareOptVH {
        val binding = ItemShareOptBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShareOptVH(binding)
    }

    override fun onBindViewHolder(holder: ShareOptVH, position: Int) {
        holder.onBind(getItem(position))
        holder.binding.llItemClickable.setOnClickListener {
            toggleSelection(holder.bindingAdapterPosition)
        }
    }

}
