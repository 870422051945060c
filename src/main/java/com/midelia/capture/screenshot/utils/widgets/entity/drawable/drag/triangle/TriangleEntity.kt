/*
 * Draws a closed triangle from a start point, a resizable point and a third point, stroked with
 * rounded corners. Points live in base coordinates and are mapped through backgroundMatrix into
 * draw points. Every change ends in updateTrianglePath so the path matches the points. The third
 * point sits at the middle of the start–resizable line until updateBaseThirdPoint moves it. An
 * icon marks where it can be grabbed.
 */
package com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.triangle

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF

import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.utils.contains
import com.midelia.capture.screenshot.utils.distanceTo
import com.midelia.capture.screenshot.utils.getBorderOfLine
import com.midelia.capture.screenshot.utils.getPointOnLine
import com.midelia.capture.screenshot.utils.mapPointF
import com.midelia.capture.screenshot.utils.middle
import com.midelia.capture.screenshot.utils.ResourceProvider
import com.midelia.capture.screenshot.utils.widgets.entity.BorderActionPos
import com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.DraggablePointEntity

open class TriangleEntity(resourceProvider: ResourceProvider) :
    DraggablePointEntity(resourceProvider) {

    /**
     * Set only by updateBaseThirdPoint or copied in childDeepCopy. While it is false, resizing
     * keeps the third point at the middle of the line and the icon stays there.
     */
    protected var thirdPointMoved = false

    //default third point will be in the middle between two points

    //user can move third point so it's not in the middle between two points
    protected val baseThirdPoint = PointF() //before background transform
    /**
     * Mapped from baseThirdPoint in transformCoordinate.
     */
    protected val drawThirdPoint = PointF() //Used to draw
    protected val trianglePath = Path()

    //draw an icon on third point for recognizing
    private val thirdPointIcon: Bitmap = resProvider.getDrawableBitmap(R.drawable.ic_action_zoom_entity)

    init {
        contentPaint.style = Paint.Style.STROKE
        // Rounds the stroke's corners with a 2dp radius.
        contentPaint.pathEffect = CornerPathEffect(resProvider.dpToPx(2f))
    }

    override fun onEntityDrawing(start: PointF, moving: PointF) {
        super.onEntityDrawing(start, moving)
        // A fresh triangle is flat because its third point lies on the base line.
        baseThirdPoint.set(
            listOf(
                baseStart,
                baseResizable
            ).middle()
        )
        updateTrianglePath()
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(trianglePath, contentPaint)
    }

    override fun transformCoordinate() {
        super.transformCoordinate()
        backgroundMatrix.mapPointF(baseThirdPoint, drawThirdPoint)
        updateTrianglePath()
    }

    override fun updateBaseResizeablePoint(newPointF: PointF) {
        super.updateBaseResizeablePoint(newPointF)

        if (!thirdPointMoved) {
            //if thirdPoint wasn't moved -> when user resize the entity,
            //thirdPoint will follow on top of domino line.
            baseThirdPoint.set(
                listOf(
                    baseStart,
                    baseResizable
                ).middle()
            )
        }
        updateTrianglePath()
    }

    override fun translate(delta: PointF) {
        super.translate(delta)
        // Unlike on resize, the third point always moves with the whole shape.
        baseThirdPoint.offset(delta.x, delta.y)
        updateTrianglePath()
    }

    fun updateBaseThirdPoint(newPointF: PointF) {
        thirdPointMoved = true
        baseThirdPoint.set(newPointF)
        updateTrianglePath()
    }

    fun isOnThirdPoint(downPoint: PointF): Boolean {
        // Tests against the icon position rather than the point itself. The radius is half the
        // icon width in integer division, so a 45px icon gives 22px.
        transformCoordinate()

        val thirdPointDrawPos = getThirdPointIndicatorPos()

        return Math.hypot(
            (thirdPointDrawPos.x - downPoint.x).toDouble(),
            (thirdPointDrawPos.y - downPoint.y).toDouble()
        ).toFloat() < thirdPointIcon.width / 2
    }

    override fun drawBorder(canvas: Canvas) {
        // The icon is drawn first so the base border is drawn over it.
        drawThirdPoint(canvas)
        super.drawBorder(canvas)
    }

    override fun mapActionPosToPointF(actionPos: BorderActionPos, iconDiameter: Int): PointF {
        // Puts action icons half a diameter past the line ends. With a diameter of 48, PIVOT sits
        // 24px behind drawStart, away from drawResizable, and the others sit 24px past
        // drawResizable.
        val offset = iconDiameter * 0.5f
        return when (actionPos) {
            BorderActionPos.PIVOT ->
                getPointOnLine(drawStart, drawResizable, -offset)

            else -> {
                val lineDistance = drawStart.distanceTo(drawResizable)
                getPointOnLine(drawStart, drawResizable, lineDistance + offset)
            }
        }
    }

    override fun transformPointBeforeDrawOnBackground() {
        super.transformPointBeforeDrawOnBackground()
        // Also maps the third point back into background-bitmap coordinates.
        inverseBackgroundMatrix.mapPointF(drawThirdPoint)
    }

    override fun save(outState: HashMap<String, Any>) {
        super.save(outState)
        outState["drawThirdPoint"] = PointF(drawThirdPoint.x, drawThirdPoint.y)
    }

    override fun restore(savedState: HashMap<String, Any>) {
        (savedState["drawThirdPoint"] as? PointF)?.let {
            // Set before super.restore so it is in place when the base class restores the rest.
            drawThirdPoint.set(it)
        }
        super.restore(savedState)
    }

    override fun onPointTransformed() {
        super.onPointTransformed()
        updateTrianglePath()
    }

    override fun isPointOnEntity(point: PointF): Boolean {
        // The stroke-wide band around the start–resizable line keeps a flat triangle hittable,
        // since its path encloses no area.
        val line =
            getBorderOfLine(drawStart, drawResizable, contentPaint.strokeWidth)
        return trianglePath.contains(point) || line.contains(point)
    }

    open fun updateTrianglePath() {
        trianglePath.reset()
        trianglePath.moveTo(drawStart.x, drawStart.y)
        trianglePath.lineTo(drawResizable.x, drawResizable.y)
        trianglePath.lineTo(drawThirdPoint.x, drawThirdPoint.y)
        trianglePath.lineTo(drawStart.x, drawStart.y)
        trianglePath.close()
    }

    private fun getThirdPointIndicatorPos(): PointF {
        val domino = listOf(
            drawStart,
            drawResizable
        )
        val dominoMiddle = domino.middle()
        // A moved third point's icon is pushed past the point along the line from the base middle
        // by half the icon width. Middle (0,0), third point (0,100) and width 40 give (0,120).
        return if (!thirdPointMoved) {
            dominoMiddle
        } else {
            val lineDistance = dominoMiddle.distanceTo(drawThirdPoint)
            getPointOnLine(dominoMiddle, drawThirdPoint, lineDistance + thirdPointIcon.width / 2)
        }
    }

    private fun drawThirdPoint(canvas: Canvas) {
        val pos = getThirdPointIndicatorPos()

        // Centred on pos by subtracting half the icon's size.
        canvas.drawBitmap(
            thirdPointIcon,
            pos.x - thirdPointIcon.width / 2,
            pos.y - thirdPointIcon.height / 2,
            borderPaint
        )
    }

    override fun childDeepCopy(): TriangleEntity {
        // Carries over the third-point state so the copy keeps a moved point.
        return TriangleEntity(resProvider).also {
            it.thirdPointMoved = thirdPointMoved
            it.baseThirdPoint.set(baseThirdPoint)
        }
    }
}
