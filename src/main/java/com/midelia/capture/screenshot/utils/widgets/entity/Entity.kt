/*
 * Base for drawable items that can be selected, hit-tested through their action icons, and
 * flattened onto a background canvas. Subclasses supply coordinates through transformCoordinate,
 * drawing through drawContent and drawOnBackground, and icon anchors through mapActionPosToPointF.
 * Both draw and getActionOnPoint call transformCoordinate first, so positions are current.
 */
package com.midelia.capture.screenshot.utils.widgets.entity

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.utils.ResourceProvider
import kotlin.math.hypot

abstract class Entity(val resProvider: ResourceProvider) {
    open val borderPaint by lazy {
        Paint().apply {
            strokeWidth = resProvider.getDimensionPixelSize(R.dimen.dp_2).toFloat()
            color = resProvider.getColor(R.color.teal_200)
            style = Paint.Style.STROKE
        }
    }

    /**
     * which is paint will be applied to draw the content
     */
    protected val contentPaint = Paint()

    /**
     * The matrix will be applied to draw the content.
     */
    protected val backgroundMatrix: Matrix = Matrix()

    /**
     * inverse of [backgroundMatrix]
     */
    protected val inverseBackgroundMatrix: Matrix = Matrix()

    open val borderActions: List<BorderAction> = emptyList()

    var isSelected = false
    var isInEditing = true

    private val state = hashMapOf<String, Any>()

    fun setMatrix(matrix: Matrix) {
        backgroundMatrix.set(matrix)
        // Reset first because Matrix.invert leaves its target untouched when the matrix is
        // singular, so a singular matrix gives an identity inverse rather than a stale one.
        inverseBackgroundMatrix.reset()
        backgroundMatrix.invert(inverseBackgroundMatrix)
    }

    open fun save(outState: HashMap<String, Any>) {
        // do nothing
    }

    open fun restore(savedState: HashMap<String, Any>) {
        // do nothing
    }

    open fun translate(delta: PointF) {
        // do nothing
    }

    /**
     * called before drawing and hit testing to update the entity's coordinates
     */
    abstract fun transformCoordinate()

    /**
     * do anything to change state of [contentPaint] and [borderPaint]
     */
    open fun adjustPaintBeforeDraw() {}

    /**
     * draw the entity content to [canvas]
     */
    abstract fun drawContent(canvas: Canvas)

    open fun drawBorder(canvas: Canvas) {
        // do nothing
    }

    /**
     * draw the entity onto the background [canvas]
     */
    abstract fun drawOnBackground(canvas: Canvas)

    open fun isPointOnEntity(point: PointF): Boolean {
        return false
    }

    open fun release() {}

    fun getActionOnPoint(point: PointF): BorderAction? {
        transformCoordinate()
        borderActions.forEach { action ->
            val actionPos = mapActionPosToPointF(action.pos, action.icon.width) ?: return null
            val delta = hypot(actionPos.x - point.x, actionPos.y - point.y)
            // The radius is half the icon width, using integer division: a 48 px icon gives 24, so
            // a touch 20 px from the anchor hits. The first match in list order wins.
            if (delta < action.icon.width / 2) return action
        }
        return null
    }

    open fun mapActionPosToPointF(actionPos: BorderActionPos, iconDiameter: Int): PointF? {
        return null
    }

    /**
     * draw the border action icons to [canvas]
     */
    private fun drawBorderAction(canvas: Canvas) {
        borderActions.forEach { action ->
            val positions = mapActionPosToPointF(action.pos, action.icon.width) ?: return
            canvas.drawBitmap(
                action.icon,
                positions.x - action.icon.width / 2,
                positions.y - action.icon.height / 2,
                borderPaint
            )
        }
    }

    /**
     * Order matters: coordinates are updated, then paints are adjusted, then content is drawn. The
     * border and icons go on top only when the entity is selected.
     */
    fun draw(canvas: Canvas) {
        transformCoordinate()
        adjustPaintBeforeDraw()

        drawContent(canvas)

        if (isSelected) {
            drawBorder(canvas)
            drawBorderAction(canvas)
        }
    }

    /**
     * The shared state map is never cleared. save and restore bracket the background draw, so
     * fields a subclass changes for flattening come back afterwards.
     */
    fun mergeToBackground(canvas: Canvas) {
        save(state)
        drawOnBackground(canvas)
        restore(state)
    }
}
