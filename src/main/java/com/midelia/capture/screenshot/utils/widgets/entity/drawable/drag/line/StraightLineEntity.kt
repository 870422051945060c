/*
 * Line entity drawn as a single stroke from drawStart to drawResizable with the paint's width;
 * duplicates start as fresh instances.
 */
package com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.line

import android.graphics.Canvas
import android.graphics.Paint

import com.midelia.capture.screenshot.utils.ResourceProvider

class StraightLineEntity(resProvider: ResourceProvider) : LineEntity(resProvider) {

    init {
        // Set once in init; deepCopy then overwrites the copy's whole paint.
        contentPaint.style = Paint.Style.STROKE
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawLine(
            drawStart.x,
            drawStart.y,
            drawResizable.x,
            drawResizable.y,
            contentPaint
        )
    }

    override fun childDeepCopy(): StraightLineEntity {
        return StraightLineEntity(resProvider)
    }
}
