/*
 * Fills one share-option list item with the icon and title of a ShareOpt.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.export

import com.midelia.capture.screenshot.databinding.ItemShareOptBinding
import com.midelia.capture.screenshot.domain.models.ShareOpt
import com.midelia.capture.screenshot.utils.widgets.DataBindingVH

class ShareOptVH(
    binding: ItemShareOptBinding
) : DataBindingVH<ItemShareOptBinding>(binding) {

    /**
     * iconRes and stringRes are resource ids, so setImageResource and setText(Int) look them up in
     * resources.
     */
    fun onBind(shareOpt: ShareOpt) {
        try {
            binding.ivShareIcon.setImageResource(shareOpt.iconRes)
            binding.tvShareTitle.setText(shareOpt.stringRes)
        } catch (e: Exception) {
        }
    }

}
