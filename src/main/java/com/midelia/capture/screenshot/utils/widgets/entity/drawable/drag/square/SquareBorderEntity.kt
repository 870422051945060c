/*
 * Keeps a rectangle entity square by snapping the dragged corner onto a diagonal through the start
 * point, both while first drawing and on later resizes.
 */
package com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.square

import android.graphics.PointF

import com.midelia.capture.screenshot.utils.ResourceProvider
import com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.rectangle.RectangleBorderEntity

import kotlin.math.abs

/**
 * Square has equal width and height
 */
abstract class SquareBorderEntity(resProvider: ResourceProvider) :
    RectangleBorderEntity(resProvider) {

    override fun onEntityDrawing(start: PointF, moving: PointF) {
        // Sets the base points directly, with the corner already squared.
        baseStart.set(start)
        baseResizable.set(adjustMovingPoint(start, moving))
    }

    override fun updateBaseResizeablePoint(newPointF: PointF) {
        super.updateBaseResizeablePoint(adjustMovingPoint(baseStart, newPointF))
    }

    /**
     * The side length is the smaller of |dx| and |dy|, kept in the quadrant of the drag. Start
     * (0,0) and moving (30,-10) give 10, fall to the else branch, and return (10,-10). Moves with
     * equal x or y also land in else, with length 0.
     */
    private fun adjustMovingPoint(start: PointF, moving: PointF): PointF {
        val distance = Math.min(
            abs(moving.x - start.x),
            abs(moving.y - start.y)
        )
        return when {
            moving.x > start.x && moving.y > start.y -> PointF(
                start.x + distance,
                start.y + distance
            )
            moving.x < start.x && moving.y > start.y -> PointF(
                start.x - distance,
                start.y + distance
            )
            moving.x < start.x && moving.y < start.y -> PointF(
                start.x - distance,
                start.y - distance
            )
            else -> PointF(start.x + distance, start.y - distance)
        }
    }
}
