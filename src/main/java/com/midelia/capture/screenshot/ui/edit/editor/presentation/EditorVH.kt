/*
 * Binds one editor menu entry into a list row. It resolves the entry's title string resource
 * through the row's context and sets the icon from the entry's image resource.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation

import com.midelia.capture.screenshot.databinding.ItemEditorMenuBinding
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.EditorMenu
import com.midelia.capture.screenshot.utils.widgets.DataBindingVH

class EditorVH(
    binding: ItemEditorMenuBinding
) : DataBindingVH<ItemEditorMenuBinding>(binding) {

    fun onBind(item: EditorMenu) = with(binding) {

        tvTitle.text = itemView.context.getString(item.stringResId)
        ivIcon.setImageResource(item.resId)
    }

}
