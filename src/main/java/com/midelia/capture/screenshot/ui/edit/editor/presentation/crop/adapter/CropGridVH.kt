/*
 * Draws one crop option. Glide loads the icon, a title appears only when the action has one, and
 * the icon is dimmed unless the option is selected.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.databinding.ItemCropBinding
import com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.model.CropAction
import com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.model.CropItem
import com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.model.getTitle
import com.bumptech.glide.Glide

class CropGridVH(
    private val itemBinding: ItemCropBinding
) : RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(cropItem: CropItem, isSelected: Boolean) {
        Glide.with(itemBinding.ivCrop)
            .load(cropItem.icon)
            .into(itemBinding.ivCrop)

        // A null title hides the text view entirely.
        itemBinding.tvCropItemTitle.isVisible = cropItem.action.getTitle() != null

        // An empty title is shown as the free-ratio string instead of blank text.
        itemBinding.tvCropItemTitle.text =
            cropItem.action.getTitle()?.ifEmpty { itemView.resources.getString(R.string.crop_ratio_free) }

        // Rotation items always stay at full opacity whatever isSelected is. Any other item is
        // drawn at half opacity unless it is selected.
        if (isSelected || cropItem.action is CropAction.RotationCrop) {
            itemBinding.ivCrop.alpha = 1F
        } else {
            itemBinding.ivCrop.alpha = 0.5f
        }
    }
}
