/*
 * Base for entities shaped by two draggable points, drawStart and drawResizable. Whenever a point
 * moves, onPointTransformed rebuilds two rects from those points. contentRect is used for the fill
 * or stroke, and borderRect is padded by half the stroke width. The border, hit testing and handle
 * placement all read borderRect, so they cover the full visible stroke. Subclasses only supply
 * drawContent, and may change the paint style or width before the rects are rebuilt.
 */
package com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.rectangle

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF

import com.midelia.capture.screenshot.utils.ResourceProvider
import com.midelia.capture.screenshot.utils.getRectFromTwoPoints
import com.midelia.capture.screenshot.utils.distanceTo
import com.midelia.capture.screenshot.utils.widgets.entity.BorderActionPos
import com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.DraggablePointEntity

abstract class RectangleBorderEntity(resProvider: ResourceProvider) : DraggablePointEntity(resProvider) {

    /**
     * The rect to be used to draw the content/background of the entity.
     *
     * NOTE: **Stroke width is ignored for this rect**.
     */
    protected val contentRect = RectF()

    /**
     * The rect to be used to draw the border of the entity.
     *
     * NOTE: **Stroke width is considered for this rect**.
     */
    private val borderRect = RectF()

    init {
        // Stroked by default so plain shapes draw as outlines; fill-based subclasses switch to
        // FILL in their own init, which runs after this one.
        contentPaint.style = Paint.Style.STROKE
    }

    override fun drawBorder(canvas: Canvas) {
        canvas.drawRect(borderRect, borderPaint)
    }

    override fun isPointOnEntity(point: PointF): Boolean {
        // Hit testing uses the padded rect, so touches on the outer half of a thick stroke still
        // count.
        return borderRect.contains(point.x, point.y)
    }

    override fun mapActionPosToPointF(actionPos: BorderActionPos, iconDiameter: Int): PointF {
        // The pivot handle sits on the corner nearest drawStart, and every other action sits on
        // the corner nearest drawResizable.
        return if (actionPos == BorderActionPos.PIVOT) {
            getBorderRectPoint(drawStart)
        } else {
            getBorderRectPoint(drawResizable)
        }
    }

    override fun onPointTransformed() {
        updateDrawRects()
    }

    /**
     * Updates the [contentRect] and the [borderRect] to be drawn using the draw points.
     */
    open fun updateDrawRects() {
        // Example: with strokeWidth 10 and a rect of (10,20,110,70), contentRect is (10,20,110,70)
        // and borderRect is (5,15,115,75).
        val rectFromTwoPoints = getRectFromTwoPoints(drawStart, drawResizable)
        contentRect.set(rectFromTwoPoints)
        borderRect.set(
            rectFromTwoPoints.left - contentPaint.strokeWidth / 2f,
            rectFromTwoPoints.top - contentPaint.strokeWidth / 2f,
            rectFromTwoPoints.right + contentPaint.strokeWidth / 2f,
            rectFromTwoPoints.bottom + contentPaint.strokeWidth / 2f
        )
    }

    /**
     * Returns a new PointF at the borderRect corner closest to point. minBy keeps the first
     * minimum, so ties go to the earlier entry in the list. Example: with border (5,15,115,75) and
     * point (6,70), bottomLeft (5,75) wins.
     */
    private fun getBorderRectPoint(point: PointF): PointF {
        val left = borderRect.left
        val top = borderRect.top
        val right = borderRect.right
        val bottom = borderRect.bottom

        // Four points of the rectangle's border
        val topLeft = PointF(left, top)
        val bottomRight = PointF(right, bottom)
        val topRight = PointF(right, top)
        val bottomLeft = PointF(left, bottom)

        // Find nearest point to [point] and return it as the required point.
        return listOf(
            topLeft to point.distanceTo(topLeft),
            bottomRight to point.distanceTo(bottomRight),
            topRight to point.distanceTo(topRight),
            bottomLeft to point.distanceTo(bottomLeft),
        ).minBy {
            it.second
        }.first
    }
}
