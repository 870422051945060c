/*
 * Entity defined by two points, a start and a resizable end, each held twice. Base coordinates are
 * edited by translate and dragging. Draw coordinates are mapped from them through the background
 * matrix by transformCoordinate. Subclasses draw from the draw points and rebuild derived geometry
 * in onPointTransformed. Duplication requires overriding childDeepCopy.
 */
package com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag

import android.graphics.Canvas
import android.graphics.PointF

import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.utils.ResourceProvider
import com.midelia.capture.screenshot.utils.mapPointF
import com.midelia.capture.screenshot.utils.widgets.entity.BorderAction
import com.midelia.capture.screenshot.utils.widgets.entity.BorderActionPos
import com.midelia.capture.screenshot.utils.widgets.entity.DuplicableEntity
import com.midelia.capture.screenshot.utils.widgets.entity.Entity
import com.midelia.capture.screenshot.utils.widgets.entity.drawable.DrawableEntity

abstract class DraggablePointEntity(
    resourceProvider: ResourceProvider
) : DrawableEntity(resourceProvider), DuplicableEntity {

    /**
     * Base points are the editing coordinates; draw points are overwritten by every
     * transformCoordinate.
     */
    protected val baseStart = PointF()
    protected val baseResizable = PointF()
    protected val drawStart = PointF()
    protected val drawResizable = PointF()

    /**
     * Lazy, so the icon bitmaps load only on first use.
     */
    override val borderActions: List<BorderAction> by lazy {
        listOf(
            BorderAction(
                BorderAction.Tag.RESIZE,
                resourceProvider.getDrawableBitmap(R.drawable.ic_action_zoom_entity),
                BorderActionPos.RESIZE
            ),
            BorderAction(
                BorderAction.Tag.DELETE,
                resourceProvider.getDrawableBitmap(R.drawable.ic_action_delete_entity),
                BorderActionPos.PIVOT
            )
        )
    }

    override fun onEntityDrawing(start: PointF, moving: PointF) {
        baseStart.set(start)
        baseResizable.set(moving)
    }

    open fun updateBaseResizeablePoint(newPointF: PointF) {
        baseResizable.set(newPointF)
    }

    /**
     * Moves only base points; the draw points follow on the next transformCoordinate.
     */
    override fun translate(delta: PointF) {
        baseStart.offset(delta.x, delta.y)
        baseResizable.offset(delta.x, delta.y)
    }

    override fun transformCoordinate() {
        backgroundMatrix.mapPointF(baseStart, drawStart)
        backgroundMatrix.mapPointF(baseResizable, drawResizable)
        onPointTransformed()
    }

    open fun onPointTransformed() {}

    /**
     * New PointF copies are stored, so later changes to the live draw points leave the saved state
     * unchanged.
     */
    override fun save(outState: HashMap<String, Any>) {
        super.save(outState)
        outState["strokeWidth"] = contentPaint.strokeWidth
        outState["drawStart"] = PointF(drawStart.x, drawStart.y)
        outState["drawEnd"] = PointF(drawResizable.x, drawResizable.y)
    }

    /**
     * Restores draw points directly without remapping and derives the base points from them; entries
     * that are missing or of another type are skipped and keep their current values.
     */
    override fun restore(savedState: HashMap<String, Any>) {
        super.restore(savedState)
        (savedState["strokeWidth"] as? Float)?.let { contentPaint.strokeWidth = it }
        (savedState["drawStart"] as? PointF)?.let { drawStart.set(it) }
        (savedState["drawEnd"] as? PointF)?.let { drawResizable.set(it) }
        inverseBackgroundMatrix.mapPointF(drawStart, baseStart)
        inverseBackgroundMatrix.mapPointF(drawResizable, baseResizable)
        onPointTransformed()
    }

    /**
     * Points are mapped back before onPointTransformed, so subclass geometry is built in
     * background space.
     */
    override fun drawOnBackground(canvas: Canvas) {
        transformPointBeforeDrawOnBackground()
        onPointTransformed()

        drawContent(canvas)
    }

    /**
     * Maps the draw points in place through the inverse matrix and uses the unscaled base width.
     * They stay in that space until the next transformCoordinate.
     */
    open fun transformPointBeforeDrawOnBackground() {
        inverseBackgroundMatrix.mapPointF(drawStart)
        inverseBackgroundMatrix.mapPointF(drawResizable)

        contentPaint.strokeWidth = baseStrokeWidth
    }

    /**
     * The shift uses the current scaled paint width, so a 3px width moves the copy 6 units on both
     * axes in base coordinates.
     */
    override fun deepCopy(): Entity {
        val entity = childDeepCopy()

        entity.baseStart.set(baseStart)
        entity.baseResizable.set(baseResizable)

        // Shift the copy so it does not sit exactly on top of the original
        entity.translate(PointF(2 * contentPaint.strokeWidth, 2 * contentPaint.strokeWidth))

        entity.contentPaint.set(contentPaint)
        entity.baseStrokeWidth = baseStrokeWidth
        entity.borderPaint.set(borderPaint)

        // Assigned before transformCoordinate so the copy's draw points are computed at once.
        entity.setMatrix(backgroundMatrix)
        entity.transformCoordinate()

        return entity
    }

    /**
     * Throws by default; each duplicable subclass must return a fresh instance of itself.
     */
    protected open fun childDeepCopy(): DraggablePointEntity {
        throw UnsupportedOperationException(
            "${this::class.java.simpleName} does not support duplicating. " +
                    "You should override childCopy() in order to make a duplicated entity"
        )
    }
}
