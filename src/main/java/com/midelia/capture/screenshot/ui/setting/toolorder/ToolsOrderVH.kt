/*
 * Holds one row's binding; bind writes the tool's name into the label and its enabled flag into
 * the switch, so a recycled row shows its new item.
 */
package com.midelia.capture.screenshot.ui.setting.toolorder

import androidx.recyclerview.widget.RecyclerView
import com.midelia.capture.screenshot.databinding.ItemToolsOrderBinding

class ToolsOrderVH(val itemBinding: ItemToolsOrderBinding):RecyclerView.ViewHolder(itemBinding.root) {
    fun bind(item:ToolsOrder){
        itemBinding.tvToolName.text = item.tool.name
        itemBinding.swTool.isChecked = item.isEnable
    }
}
