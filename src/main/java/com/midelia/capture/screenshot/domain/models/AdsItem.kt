/*
 * Wraps an ad view as a gallery list entry of type TYPE_ADS.
 */
package com.midelia.capture.screenshot.domain.models

import android.view.View

data class AdsItem(val adView: View) : GalleryItem {
    override val itemType: Int
        get() = GalleryItem.TYPE_ADS
}
