/*
 * Holds the drawable resource id of a single sticker.
 */
package com.midelia.capture.screenshot.domain.models

import androidx.annotation.DrawableRes

data class StickerItem(
    @DrawableRes val icon: Int
)
