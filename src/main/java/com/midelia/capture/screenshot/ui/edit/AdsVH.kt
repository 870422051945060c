/*
 * Shows a prebuilt native ad view inside a RecyclerView row by moving that view into the row's
 * root container.
 */
package com.midelia.capture.screenshot.ui.edit

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.midelia.capture.screenshot.databinding.ItemNativeAdsBinding
import com.midelia.capture.screenshot.domain.models.AdsItem

class AdsVH(
    private val itemBinding: ItemNativeAdsBinding,
) : RecyclerView.ViewHolder(itemBinding.root) {
    fun bind(item: AdsItem) {
        (item.adView.parent as? ViewGroup)?.removeAllViews()
        itemBinding.root.removeAllViews()
        itemBinding.root.addView(item.adView)
    }
}
