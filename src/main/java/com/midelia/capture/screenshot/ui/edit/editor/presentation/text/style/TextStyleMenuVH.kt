/*
 * Binds one text-style menu entry into its row by setting the icon drawable resource and the title
 * text.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.text.style

import com.midelia.capture.screenshot.databinding.ItemTextStyleMenuBinding
import com.midelia.capture.screenshot.utils.widgets.DataBindingVH

class TextStyleMenuVH(binding: ItemTextStyleMenuBinding) :
    DataBindingVH<ItemTextStyleMenuBinding>(binding) {
    fun onBind(item: TextStyleMenu) = with(binding) {
        ivIcon.setImageResource(item.menuResIcon)
        tvTitle.text = item.title
    }
}
