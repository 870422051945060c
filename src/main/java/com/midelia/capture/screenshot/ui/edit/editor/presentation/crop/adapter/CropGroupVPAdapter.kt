/*
 * Supplies the ViewPager2 pages, one per CropGroup. Each page inflates a group layout and is bound
 * with the shared item tap listener. The base class is given DIFF for comparing lists, and this
 * class adds the click hook and a public accessor that the tab titles use.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.midelia.capture.screenshot.databinding.ItemCropGroupBinding
import com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.model.CropGroup
import com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.model.CropItem
import com.midelia.capture.screenshot.utils.widgets.SingleSelectionListAdapter

class CropGroupVPAdapter : SingleSelectionListAdapter<CropGroup, CropGroupVH>(DIFF) {

    /**
     * Read on every bind, so pages bound after it is set receive it. Pages bound earlier keep
     * whatever value they were given.
     */
    var itemClick: ((CropItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CropGroupVH {
        val itemCropGroupBinding = ItemCropGroupBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CropGroupVH(itemCropGroupBinding)
    }

    override fun onBindViewHolder(holder: CropGroupVH, position: Int) {
        val item = getItem(position)
        holder.bind(item, itemClick)
    }

    //use only for TabLayoutMediator usage
    fun exposeGetItem(position: Int): CropGroup = getItem(position)

    companion object {
        val DIFF: DiffUtil.ItemCallback<CropGroup> = object : DiffUtil.ItemCallback<CropGroup>() {
            override fun areItemsTheSame(oldItem: CropGroup, newItem: CropGroup): Boolean {
                // Groups are matched by their title resource, so two groups sharing a title would
                // count as the same item.
                return oldItem.groupTextResId == newItem.groupTextResId
            }

            override fun areContentsTheSame(oldItem: CropGroup, newItem: CropGroup): Boolean {
                // Contents are compared with ==, so any difference that the group's equals detects
                // causes the page to be rebound.
                return oldItem == newItem
            }
        }
    }
}
