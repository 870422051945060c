/*
 * Draws one brush size as a square whose side is the dp value converted to pixels, with a black
 * background when selected and transparent otherwise.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.text.border

import android.graphics.Color
import com.midelia.capture.screenshot.databinding.LayoutItemBrushSizeBinding
import com.midelia.capture.screenshot.utils.ResourceProvider
import com.midelia.capture.screenshot.utils.setSize
import com.midelia.capture.screenshot.utils.widgets.DataBindingVH

class BrushSizeVH(binding: LayoutItemBrushSizeBinding) :
  DataBindingVH<LayoutItemBrushSizeBinding>(binding) {

  /**
   * Built lazily from the row's context on the first bind, then reused by later binds of this
   * holder.
   */
  private val resProvider: ResourceProvider by lazy { ResourceProvider(binding.root.context) }

  fun onBind(sizeInDp: Int, isSelected: Boolean) {
    val size = resProvider.dpToPx(sizeInDp.toFloat()).toInt()
    binding.cvPenSize.setSize(size, size)
    binding.cvPenSize.bgColor = if (isSelected) Color.BLACK else Color.TRANSPARENT
  }
}
