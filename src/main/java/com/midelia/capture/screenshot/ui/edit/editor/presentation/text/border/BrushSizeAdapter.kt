/*
 * Lists brush sizes as plain Ints with single selection: a tap calls toggleSelection, and each
 * bind highlights the row whose adapter position equals selectedPos.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.text.border

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.midelia.capture.screenshot.databinding.LayoutItemBrushSizeBinding
import com.midelia.capture.screenshot.utils.screenSizeInPx
import com.midelia.capture.screenshot.utils.widgets.SingleSelectionListAdapter

class BrushSizeAdapter : SingleSelectionListAdapter<Int, BrushSizeVH>(DIFF) {
  companion object {
    /**
     * Ints are compared by value for both identity and contents, so equal sizes count as the same
     * item.
     */
    val DIFF = object : DiffUtil.ItemCallback<Int>() {
      override fun areItemsTheSame(oldItem: Int, newItem: Int) = oldItem == newItem

      override fun areContentsTheSame(oldItem: Int, newItem: Int) = oldItem == newItem
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrushSizeVH {
    val binding =
      LayoutItemBrushSizeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    // The minimum row width is the screen width split evenly over the current items, e.g. a 1080
    // px screen and 6 sizes give 180 px. It is set only when a holder is created.
    binding.root.minimumWidth = parent.context.screenSizeInPx.width / itemCount
    return BrushSizeVH(binding)
  }

  override fun onBindViewHolder(holder: BrushSizeVH, position: Int) {
    val item = getItem(position)
    holder.onBind(item, selectedPos == holder.adapterPosition)
    holder.binding.root.setOnClickListener {
      toggleSelection(position)
    }
  }
}
