/*
 * Reuses the triangle's points to draw a quadratic curve from drawStart to drawResizable.
 * drawThirdPoint is the control point, so the curve bends toward that point but does not pass
 * through it.
 */
package com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.triangle

import android.graphics.Canvas
import android.graphics.Path

import com.midelia.capture.screenshot.utils.ResourceProvider

/**
 * Quadratic curve from start to resizable point, bent by the third point.
 */

class CurveEntity(resProvider: ResourceProvider) : TriangleEntity(resProvider) {

    private val curvePath = Path()

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(curvePath, contentPaint)
    }

    override fun drawBorder(canvas: Canvas) {
        super.drawBorder(canvas) //draw third point icon + border
        // Once the third point is moved, the triangle outline is drawn in border paint as a guide
        // to the control point.
        if (thirdPointMoved) {
            canvas.drawPath(trianglePath, borderPaint)
        }
    }

    override fun updateTrianglePath() {
        super.updateTrianglePath()
        // Runs whenever the triangle path is rebuilt, so the curve always uses the same draw
        // points.
        curvePath.reset()
        curvePath.moveTo(drawStart.x, drawStart.y)
        curvePath.quadTo(
            drawThirdPoint.x,
            drawThirdPoint.y,
            drawResizable.x,
            drawResizable.y
        )
    }

    override fun childDeepCopy(): CurveEntity {
        return CurveEntity(resProvider).also {
            it.thirdPointMoved = thirdPointMoved
            it.baseThirdPoint.set(baseThirdPoint)
        }
    }
}
