/*
 * Shows the tools-order list in a RecyclerView with one switch row per ToolsOrder. When a new list
 * is submitted, DIFF decides which rows moved or changed. Row taps and switch taps are reported
 * through two optional callbacks that the owning screen sets, and if a callback is null the tap
 * does nothing.
 */
package com.midelia.capture.screenshot.ui.setting.toolorder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.midelia.capture.screenshot.databinding.ItemToolsOrderBinding

class ToolsOrderAdapter : ListAdapter<ToolsOrder, ToolsOrderVH>(DIFF) {

  companion object {
    /**
     * Rows are matched by tool, and a row is redrawn when any field differs, including isEnable.
     */
    val DIFF = object : DiffUtil.ItemCallback<ToolsOrder>() {
      override fun areItemsTheSame(
        oldItem: ToolsOrder,
        newItem: ToolsOrder,
      ) = oldItem.tool == newItem.tool

      override fun areContentsTheSame(
        oldItem: ToolsOrder,
        newItem: ToolsOrder,
      ) = oldItem == newItem
    }
  }

  var itemClick: ((ToolsOrder) -> Unit)? = null
  var switchClick: ((ToolsOrder, Boolean) -> Unit)? = null

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ToolsOrderVH {
    return ToolsOrderVH(
        ItemToolsOrderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )
  }

  override fun onBindViewHolder(
    holder: ToolsOrderVH,
    position: Int
  ) {
    getItem(position).also { item ->
      holder.bind(item)
      holder.itemView.setOnClickListener {
        itemClick?.invoke(getItem(holder.bindingAdapterPosition))
      }
      // Reports the row's item together with the switch's checked state as read at click time.
      // The position is read at click time too, since a moved row keeps its listeners.
      holder.itemBinding.swTool.setOnClickListener {
        switchClick?.invoke(
            getItem(holder.bindingAdapterPosition),
            holder.itemBinding.swTool.isChecked
        )
      }
    }
  }
}
