/*
 * Draws one color swatch for the color picker, with a checkmark that appears only on the selected
 * color.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.colorpicker

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.midelia.capture.screenshot.databinding.ItemTemplateColorBinding
import com.midelia.capture.screenshot.utils.isBrightColor

class TemplateColorVH(private val itemBinding: ItemTemplateColorBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {
    fun onBind(item: Int, isSelected: Boolean) {
        itemBinding.cvColor.bgColor = item
        // The checkmark is tinted black on colors that isBrightColor reports as bright and white
        // on all others, so it stays visible on either.
        if (item.isBrightColor()) itemBinding.cbColor.setColorFilter(Color.BLACK) else itemBinding.cbColor.setColorFilter(
            Color.WHITE
        )
        itemBinding.cbColor.visibility = if (isSelected) View.VISIBLE else View.GONE
    }

}
