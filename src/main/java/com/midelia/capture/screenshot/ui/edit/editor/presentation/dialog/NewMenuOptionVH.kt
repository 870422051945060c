/*
 * Holds one row's binding and fills its icon and title from a NewMenuOption; the binding is public
 * so the adapter can attach the row click listener.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.dialog

import androidx.recyclerview.widget.RecyclerView
import com.midelia.capture.screenshot.databinding.ItemNewMenuOptionBinding

class NewMenuOptionVH(
    val binding: ItemNewMenuOptionBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(menu: NewMenuOption) {
        binding.imageNewMenuOptIcon.setImageResource(menu.iconRes)
        binding.imageNewMenuOptTitle.text = menu.title
    }
}
