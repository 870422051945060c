/*
 * Line entity drawn as an arrow of the given ArrowType; copies keep the same type.
 */
package com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.line

import android.graphics.Canvas
import android.graphics.Paint

import com.midelia.capture.screenshot.utils.ArrowType
import com.midelia.capture.screenshot.utils.ResourceProvider
import com.midelia.capture.screenshot.utils.drawArrow

class ArrowEntity(
    resProvider: ResourceProvider,
    private val arrowType: ArrowType
) : LineEntity(resProvider) {

    init {
        // Uses fill style; the width reaches drawArrow as a separate argument.
        contentPaint.style = Paint.Style.FILL
    }

    override fun childDeepCopy(): ArrowEntity {
        return ArrowEntity(resProvider, arrowType)
    }

    override fun drawContent(canvas: Canvas) {
        // The width is truncated to Int, so 3.7px becomes 3.
        canvas.drawArrow(
            drawStart.x, drawStart.y, drawResizable.x, drawResizable.y,
            contentPaint.strokeWidth.toInt(), arrowType, contentPaint
        )
    }
}
