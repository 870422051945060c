/*
 * Draws a freehand stroke by painting drawPath with the inherited stroke paint; an eraser instance
 * paints the same path but clears pixels instead.
 */
package com.midelia.capture.screenshot.utils.widgets.entity.drawable.path

import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

import com.midelia.capture.screenshot.utils.ResourceProvider

class FreeDrawPathEntity(resProvider: ResourceProvider, isEraser: Boolean): PathEntity(resProvider){
    init {
        if (isEraser) {
            contentPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(drawPath, contentPaint)
    }
}
