/*
 * Pairs an action kind with its icon bitmap and border anchor; the icon's width also sets its
 * touch radius.
 */
package com.midelia.capture.screenshot.utils.widgets.entity

import android.graphics.Bitmap

data class BorderAction(val tag: Tag, val icon: Bitmap, val pos: BorderActionPos) {
    enum class Tag {
        RESIZE,
        DUPLICATE,
        DELETE,
        FLIP_BORDER,
        RESIZE_2
    }
}
