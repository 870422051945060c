/*
 * Mutable brush settings for drawing; set copies another brush's color, size and alpha into this
 * instance.
 */
package com.midelia.capture.screenshot.ui.edit.editor.domain.models

import android.graphics.Color

data class Brush(
    var color: Int = Color.BLACK,
    var size: Int = 5,
    var alpha: Int = 255,
) {

    fun set(brush: Brush) {
        color = brush.color
        size = brush.size
        alpha = brush.alpha
    }
}
