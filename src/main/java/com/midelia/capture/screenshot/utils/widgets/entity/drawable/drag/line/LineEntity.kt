/*
 * Line-shaped entity whose outline path is rebuilt from the draw points and paint width after
 * every transform. That path is used for both border drawing and hit testing.
 */
package com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.line

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF

import com.midelia.capture.screenshot.utils.ResourceProvider
import com.midelia.capture.screenshot.utils.contains
import com.midelia.capture.screenshot.utils.distanceTo
import com.midelia.capture.screenshot.utils.getBorderOfLine
import com.midelia.capture.screenshot.utils.getPointOnLine
import com.midelia.capture.screenshot.utils.widgets.entity.BorderActionPos
import com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.DraggablePointEntity

abstract class LineEntity(resProvider: ResourceProvider) : DraggablePointEntity(resProvider) {

    private val borderPath = Path()
    override fun transformCoordinate() {
        super.transformCoordinate()
        // Built after super so it uses the freshly mapped points; a wider stroke gives a wider
        // outline and a larger touch area.
        borderPath.set(getBorderOfLine(drawStart, drawResizable, contentPaint.strokeWidth))
    }

    override fun drawBorder(canvas: Canvas) {
        canvas.drawPath(borderPath, borderPaint)
    }

    override fun isPointOnEntity(point: PointF): Boolean {
        return borderPath.contains(point)
    }

    /**
     * Icons sit half a diameter beyond each end. With a diameter of 40 and a line length of 100,
     * PIVOT lies 20 before drawStart and the others 120 along from it.
     */
    override fun mapActionPosToPointF(actionPos: BorderActionPos, iconDiameter: Int): PointF {
        val offset = iconDiameter * 0.5f
        return when (actionPos) {
            BorderActionPos.PIVOT -> {
                getPointOnLine(drawStart, drawResizable, -offset)
            }

            else -> {
                getPointOnLine(drawStart, drawResizable, drawStart.distanceTo(drawResizable) + offset)
            }
        }
    }
}
