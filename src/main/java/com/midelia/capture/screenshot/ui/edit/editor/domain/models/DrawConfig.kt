/*
 * Pairs a draw type with a brush; set copies another config in place, copying brush fields rather
 * than adopting the other's Brush instance.
 */
package com.midelia.capture.screenshot.ui.edit.editor.domain.models

import com.midelia.capture.screenshot.ui.edit.editor.presentation.draw.DrawType

data class DrawConfig(
    var drawType: DrawType = DrawType.DRAW,
    var brush: Brush = Brush()
) {
    fun set(drawConfig: DrawConfig) {
        drawType = drawConfig.drawType
        brush.set(drawConfig.brush)
    }
}
