/*
 * Describes one share menu entry: its action tag plus its icon and title resources.
 */
package com.midelia.capture.screenshot.domain.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ShareOpt(
    val tag: Tag,
    @DrawableRes val iconRes: Int,
    @StringRes val stringRes: Int
) {
    enum class Tag {
        SAVE, EDIT, SHARE,
        FACEBOOK, INSTAGRAM, MESSENGER, TELEGRAM,
        WHATSAPP, WECHAT
    }
}
