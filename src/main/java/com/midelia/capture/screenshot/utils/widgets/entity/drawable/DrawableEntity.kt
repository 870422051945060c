/*
 * Base for entities drawn by dragging a brush. updateBrush copies the brush color, alpha and size.
 * The paint width is kept as a base width scaled by the background matrix and is reapplied before
 * each draw.
 */
package com.midelia.capture.screenshot.utils.widgets.entity.drawable

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF

import com.midelia.capture.screenshot.ui.edit.editor.domain.models.Brush
import com.midelia.capture.screenshot.utils.ResourceProvider
import com.midelia.capture.screenshot.utils.getScale
import com.midelia.capture.screenshot.utils.widgets.entity.Entity

abstract class DrawableEntity(resProvider: ResourceProvider) : Entity(resProvider) {
    protected var baseStrokeWidth: Float = resProvider.dpToPx(1F)

    /**
     * Recomputed on every read, so a base of 4px with a getScale result of 2 gives 8px.
     */
    private val strokeWidth: Float
        get() = baseStrokeWidth * backgroundMatrix.getScale()

    abstract fun onEntityDrawing(start: PointF, moving: PointF)

    open fun updateBrush(brush: Brush) {
        contentPaint.apply {
            color = brush.color
            alpha = brush.alpha
        }
        // The brush size is in dp and is converted to px before scaling.
        baseStrokeWidth = resProvider.dpToPx(brush.size.toFloat())
        contentPaint.strokeWidth = strokeWidth
    }

    override fun adjustPaintBeforeDraw() {
        contentPaint.strokeWidth = strokeWidth
    }

    /**
     * Order matters: the matrix is set, points are mapped, the width is refreshed, then content is
     * drawn.
     */
    fun previewEntity(canvas: Canvas, matrix: Matrix) {
        setMatrix(matrix)
        transformCoordinate()
        adjustPaintBeforeDraw()
        drawContent(canvas)
    }
}
