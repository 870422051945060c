/*
 * Holds one row's binding; bind writes the tool's title into the label and its enabled flag into
 * the switch, so a recycled row shows its new item.
 */
package com.midelia.capture.screenshot.ui.setting.toolorder

import androidx.recyclerview.widget.RecyclerView
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.databinding.ItemToolsOrderBinding
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.MenuAction

class ToolsOrderVH(val itemBinding: ItemToolsOrderBinding):RecyclerView.ViewHolder(itemBinding.root) {
    fun bind(item:ToolsOrder){
        itemBinding.tvToolName.setText(
            when (item.tool) {
                MenuAction.NEW -> R.string.editor_new
                MenuAction.TEXT -> R.string.editor_text
                MenuAction.CROP -> R.string.editor_crop
                MenuAction.STICKER -> R.string.editor_sticker
                MenuAction.DRAW -> R.string.editor_draw
                MenuAction.MOSAIC -> R.string.editor_mosaic
                MenuAction.SPOTLIGHT -> R.string.editor_light
                MenuAction.PHOTO -> R.string.editor_photo
            }
        )
        itemBinding.swTool.isChecked = item.isEnable
    }
}
