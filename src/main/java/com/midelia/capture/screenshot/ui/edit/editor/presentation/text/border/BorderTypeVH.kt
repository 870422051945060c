/*
 * Shows one border style in a list row: onBind picks the drawable for the given BorderType and
 * marks the icon selected or not through setSelectix.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.text.border

import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.databinding.LayoutItemBorderTypeBinding
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.TextConfig
import com.midelia.capture.screenshot.utils.setSelectix
import com.midelia.capture.screenshot.utils.widgets.DataBindingVH

class BorderTypeVH(binding: LayoutItemBorderTypeBinding) :
  DataBindingVH<LayoutItemBorderTypeBinding>(binding) {
  fun onBind(item: TextConfig.BorderType, isSelected: Boolean) {
    // The when has no else branch and is used as a value, so it must cover every BorderType;
    // adding an enum value will not compile until it gets a drawable here.
    binding.ivBorderType.setImageResource(
      when (item) {
        TextConfig.BorderType.NONE -> R.drawable.ic_text_border_type_none
        TextConfig.BorderType.RECT -> R.drawable.ic_text_border_type_rect
        TextConfig.BorderType.ROUND_RECT -> R.drawable.ic_text_border_type_round_rect
        TextConfig.BorderType.YES -> R.drawable.ic_text_border_type_yes
        TextConfig.BorderType.CLOUD -> R.drawable.ic_text_border_type_cloud
        TextConfig.BorderType.NO -> R.drawable.ic_text_border_type_no
        TextConfig.BorderType.BYE-> R.drawable.ic_text_border_type_bye
      },
    )
    binding.ivBorderType.setSelectix(isSelected)
  }
}
