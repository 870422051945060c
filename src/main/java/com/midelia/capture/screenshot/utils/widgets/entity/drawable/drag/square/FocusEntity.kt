/*
 * Draws a circular magnifier over the image. An outlined oval has its inner oval filled with the
 * mask bitmap through a BitmapShader; the shader maps focusRect, built around the focus point,
 * onto the oval and enlarges it by FOCUS_ZOOM. Points are kept in base coordinates and mapped
 * through backgroundMatrix into draw coordinates. updateDrawRects derives focusRect and maskRect
 * from those points, and adjustPaintBeforeDraw then rebuilds the shader matrix. The focus point
 * tracks the square's middle until updateBaseFocusPoint pins it, and a pinned point outside the
 * oval is joined to it by a line.
 */
package com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.square

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader

import com.midelia.capture.screenshot.utils.mapPointF
import com.midelia.capture.screenshot.utils.middle
import com.midelia.capture.screenshot.utils.newRectAtCenter
import com.midelia.capture.screenshot.utils.ResourceProvider

/**
 * An entity allows to focus on a specific region.
 * Draws an oval with the mask bitmap in its content region.
 * There's a focus point which user can drag to another place;
 * the content inside the region is zoomed around that point.
 */
class FocusEntity(resProvider: ResourceProvider, private val mask: Bitmap) :
    SquareBorderEntity(resProvider) {

    /**
     * Becomes true only in updateBaseFocusPoint. While it is false, the focus point follows the
     * square's middle on draw, resize and translate, and the smaller hit radius applies.
     */
    private var focusMoved = false

    /**
     * Focus point in base coordinates; transformCoordinate maps it into drawFocusPoint, which hit
     * testing and drawing read.
     */
    private val baseFocusPoint = PointF()
    private val drawFocusPoint = PointF() //used for drawing

    private val focusRect = RectF()
    private val transformMatrix = Matrix()
    private val shaderMatrix = Matrix()

    private val focusPaint = Paint()
    private val maskRect = RectF()

    private val focusPointInsideRadius = resProvider.dpToPx(5f)
    /**
     * Radius of the focus dot of a selected, moved focus point; isOnFocusPoint also doubles it as
     * a hit radius.
     */
    private val focusPointOutsideRadius = resProvider.dpToPx(10f)

    /**
     * Built once and shared by maskPaint. CLAMP repeats edge pixels where the shifted, zoomed
     * bitmap would leave the oval uncovered.
     */
    private val bitmapShader: BitmapShader by lazy {
        BitmapShader(mask, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    }

    private val maskPaint by lazy {
        Paint().apply {
            shader = bitmapShader
        }
    }

    override fun transformCoordinate() {
        super.transformCoordinate()
        backgroundMatrix.mapPointF(baseFocusPoint, drawFocusPoint)
    }

    override fun onEntityDrawing(start: PointF, moving: PointF) {
        super.onEntityDrawing(start, moving)
        // A new square starts with its focus at its middle, so the first frame shows a plain
        // centred zoom.
        baseFocusPoint.set(
            listOf(
                baseStart,
                baseResizable
            ).middle()
        )
    }

    override fun updateDrawRects() {
        super.updateDrawRects()

        // While the focus is unmoved, focusRect equals contentRect, so the rect-to-rect step of
        // the shader matrix is identity and only the zoom applies.
        if (!focusMoved) {
            focusRect.set(contentRect)
        } else {
            focusRect.set(contentRect.newRectAtCenter(drawFocusPoint))
        }

        maskRect.set(contentRect)
        // Inset by half the stroke so the mask oval sits inside the border stroke; an 8px stroke
        // insets 4px on each side.
        maskRect.inset(contentPaint.strokeWidth / 2, contentPaint.strokeWidth / 2)
    }

    override fun translate(delta: PointF) {
        super.translate(delta)

        // A moved focus point stays fixed on the image while the oval is dragged, so the same spot
        // stays magnified.
        if (!focusMoved) {
            baseFocusPoint.offset(delta.x, delta.y)
        }
    }

    override fun updateBaseResizeablePoint(newPointF: PointF) {
        super.updateBaseResizeablePoint(newPointF)

        // super squares the resize point first, so the middle is taken from the adjusted corner.
        if (!focusMoved) {
            baseFocusPoint.set(
                listOf(
                    baseStart,
                    baseResizable
                ).middle()
            )
        }
    }

    fun updateBaseFocusPoint(newPointF: PointF) {
        focusMoved = true
        baseFocusPoint.set(newPointF)
    }

    fun isOnFocusPoint(downPoint: PointF): Boolean {
        // Recomputes draw coordinates so the test uses the current transform. The hit radius is
        // 2×5dp before the point is moved and 2×10dp after.
        transformCoordinate()
        return Math.hypot(
            (drawFocusPoint.x - downPoint.x).toDouble(),
            (drawFocusPoint.y - downPoint.y).toDouble()
        ).toFloat() < if (focusMoved) focusPointOutsideRadius * 2 else focusPointInsideRadius * 2
    }

    override fun adjustPaintBeforeDraw() {
        super.adjustPaintBeforeDraw()
        // Rebuilt before every draw because the background matrix and rects may have changed since
        // the last frame.
        updateShaderMatrix(backgroundMatrix)
    }

    override fun drawContent(canvas: Canvas) {
        // Only a moved focus point can count as outside the oval.
        val focusPointOutside = focusMoved && !contentRect.contains(
            drawFocusPoint.x,
            drawFocusPoint.y
        )

        if (focusPointOutside) {
            //if zoom point isn't inside resize rect -> draw line to focus point
            drawOutsideFocusPoint(canvas)
        }

        // The ovals go after the line so they cover its inner part; the inside dot goes last so it
        // sits on top of the mask.
        canvas.drawOval(contentRect, contentPaint)
        canvas.drawOval(maskRect, maskPaint)

        if (!focusPointOutside) {
            //if focus point wasn't drawn at border
            //-> draw at original position
            drawInsideFocusPoint(canvas)
        }
    }

    override fun save(outState: HashMap<String, Any>) {
        super.save(outState)
        outState["isSelected"] = isSelected
        // The draw-space focus point, the base focus point and the moved flag are saved. restore
        // writes them back before super.restore, then rebuilds the shader.
        outState["drawFocusPoint"] = PointF(drawFocusPoint.x, drawFocusPoint.y)
        outState["baseFocusPoint"] = PointF(baseFocusPoint.x, baseFocusPoint.y)
        outState["focusMoved"] = focusMoved
    }

    override fun restore(savedState: HashMap<String, Any>) {
        (savedState["isSelected"] as? Boolean)?.let {
            isSelected = it
        }

        (savedState["drawFocusPoint"] as? PointF)?.let {
            drawFocusPoint.set(it)
        }

        (savedState["baseFocusPoint"] as? PointF)?.let {
            baseFocusPoint.set(it)
        }

        (savedState["focusMoved"] as? Boolean)?.let {
            focusMoved = it
        }

        super.restore(savedState)
        updateShaderMatrix(backgroundMatrix)
    }

    override fun drawOnBackground(canvas: Canvas) {
        // Drawing goes into the background bitmap's own space. Points are mapped back by the
        // inverse matrix, the stroke returns to its base width, and the shader gets no background
        // matrix, which leaves only the focus shift and the zoom.
        isSelected = false //do not draw border
        val inverseMatrix = inverseBackgroundMatrix

        inverseMatrix.mapPointF(drawStart)
        inverseMatrix.mapPointF(drawResizable)
        inverseMatrix.mapPointF(drawFocusPoint)

        contentPaint.strokeWidth = baseStrokeWidth
        onPointTransformed()
        updateShaderMatrix(null)
        drawContent(canvas)
    }

    override fun childDeepCopy(): FocusEntity {
        return FocusEntity(resProvider, mask).also {
            it.focusMoved = focusMoved
            it.baseFocusPoint.set(baseFocusPoint)
        }
    }

    /**
     * Order matters: background matrix, then focusRect to contentRect, then zoom about the oval
     * centre. With zoom 1.2 and centre (100,100), a pixel landing at (150,100) is shown at
     * (160,100).
     */
    private fun updateShaderMatrix(baseMatrix: Matrix?) {
        transformMatrix.reset()
        transformMatrix.setRectToRect(focusRect, contentRect, Matrix.ScaleToFit.FILL)
        if (baseMatrix == null) {
            shaderMatrix.reset()
        } else {
            shaderMatrix.set(baseMatrix)
        }
        shaderMatrix.postConcat(transformMatrix)
        shaderMatrix.postScale(FOCUS_ZOOM, FOCUS_ZOOM, contentRect.centerX(), contentRect.centerY())
        bitmapShader.setLocalMatrix(shaderMatrix)
    }

    private fun drawInsideFocusPoint(canvas: Canvas) {
        focusPaint.color = contentPaint.color
        focusPaint.style = Paint.Style.FILL
        canvas.drawCircle(
            drawFocusPoint.x,
            drawFocusPoint.y,
            focusPointInsideRadius,
            focusPaint
        )
    }

    /**
     * The line runs from the focus point to the oval centre.
     */
    private fun drawOutsideFocusPoint(canvas: Canvas) {
        //draw line to focus point
        canvas.drawLine(
            drawFocusPoint.x,
            drawFocusPoint.y,
            contentRect.centerX(),
            contentRect.centerY(),
            contentPaint
        )

        //draw circle at focus point
        focusPaint.style = Paint.Style.FILL
        focusPaint.color = contentPaint.color
        // The dot is large when selected; otherwise it is just over the stroke width, so a 4px
        // stroke gives a radius of 4.4.
        canvas.drawCircle(
            drawFocusPoint.x,
            drawFocusPoint.y,
            if (isSelected) focusPointOutsideRadius else contentPaint.strokeWidth * 1.1f,
            focusPaint
        )

        if (isSelected) {
            focusPaint.style = Paint.Style.STROKE
            focusPaint.color = Color.WHITE
            // A white ring, stroked at a third of the inner radius, marks the draggable handle.
            focusPaint.strokeWidth = focusPointInsideRadius / 3
            canvas.drawCircle(
                drawFocusPoint.x,
                drawFocusPoint.y,
                focusPointInsideRadius,
                focusPaint
            )
        }
    }

    companion object {
        /**
         * Scale applied to the mask about the oval centre, so 1.2 shows the region at 120%.
         */
        private const val FOCUS_ZOOM = 1.2f
    }
}
