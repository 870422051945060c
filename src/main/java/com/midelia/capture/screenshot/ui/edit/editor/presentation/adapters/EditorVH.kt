/*
 * Fills one menu row from an EditorMenu: it resolves the title string through the row's context
 * and sets the icon from resId. It draws no selection state itself.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.adapters

import com.midelia.capture.screenshot.databinding.ItemEditorMenuBinding
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.EditorMenu
import com.midelia.capture.screenshot.utils.widgets.DataBindingVH

class EditorVH(binding: ItemEditorMenuBinding) : DataBindingVH<ItemEditorMenuBinding>(binding) {
    fun onBind(item: EditorMenu) {
        binding.tvTitle.text = itemView.context.getString(item.stringResId)
        binding.ivIcon.setImageResource(item.resId)
    }
}
