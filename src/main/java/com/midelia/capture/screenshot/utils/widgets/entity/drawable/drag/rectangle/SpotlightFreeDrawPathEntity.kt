/*
 * Free-draw spotlight path drawn with the content paint from PathEntity. When built as an eraser,
 * it switches to a fixed base width and a CLEAR transfer mode, so the stroke wipes covered pixels
 * instead of painting them. Otherwise it keeps the paint PathEntity sets up.
 */
package com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.rectangle

import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

import com.midelia.capture.screenshot.utils.getScale
import com.midelia.capture.screenshot.utils.ResourceProvider
import com.midelia.capture.screenshot.utils.widgets.entity.drawable.path.PathEntity

class SpotlightFreeDrawPathEntity(
    resProvider: ResourceProvider,
    isEraser: Boolean
) : PathEntity(resProvider),ISpotlight {

    init {
        if (isEraser) {
            // Eraser uses a fixed base width and clears the pixels it covers.
            baseStrokeWidth = 30f
            // The base width is multiplied by the background's current scale; for a scale of 2 the
            // stroke becomes 60.
            contentPaint.strokeWidth = baseStrokeWidth * backgroundMatrix.getScale()
            contentPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(drawPath, contentPaint)
    }
}
