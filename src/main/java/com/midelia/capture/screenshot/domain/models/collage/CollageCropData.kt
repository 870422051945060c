/*
 * Crop state of one collage photo. cropRectList holds the committed rectangles, the first being
 * the whole bitmap. Each later one is given in the view's coordinates at the time it was
 * committed, whose origin is the top-left of the rectangle before it, so the sum of all tops
 * (or lefts) is how far the bitmap is shifted. cropRect is the live rectangle being edited; it
 * always starts at the origin with the size of the last committed rectangle, and edges move by
 * drag deltas inside that size.
 */
package com.midelia.capture.screenshot.domain.models.collage

import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.abs

class CollageCropData {

    val cropRect = RectF()

    private val committed = mutableListOf<RectF>()
    val cropRectList: List<RectF>
        get() = committed

    /**
     * Commits a rectangle and starts the live one from it.
     */
    fun addToSet(rect: RectF) {
        committed.add(rect)
        reset()
    }

    /**
     * Drops the last commit; the whole-bitmap rectangle at the start always stays.
     */
    fun removeFromSet() {
        if (committed.size > 1) {
            committed.removeAt(committed.lastIndex)
        }
        reset()
    }

    /**
     * Puts the live rectangle back to the size of the last commit, at the origin.
     */
    fun reset() {
        committed.lastOrNull()?.let {
            cropRect.set(0f, 0f, it.width(), it.height())
        }
    }

    /**
     * Keeps the live rectangle inside a view of the new size.
     */
    fun resize(w: Int, h: Int) {
        if (w <= 0 || h <= 0) return
        cropRect.set(
            cropRect.left.coerceIn(0f, w.toFloat()),
            cropRect.top.coerceIn(0f, h.toFloat()),
            cropRect.right.coerceIn(0f, w.toFloat()),
            cropRect.bottom.coerceIn(0f, h.toFloat())
        )
    }

    /**
     * Moves one edge by value pixels. An edge stays inside the last committed size and at least
     * MIN_SIZE away from the opposite edge.
     */
    fun updateRect(pos: RectPosition, value: Float) {
        val limit = committed.lastOrNull() ?: return
        when (pos) {
            RectPosition.TOP -> cropRect.top =
                (cropRect.top + value).coerceIn(0f, maxOf(0f, cropRect.bottom - MIN_SIZE))
            RectPosition.BOTTOM -> cropRect.bottom =
                (cropRect.bottom + value).coerceIn(minOf(limit.height(), cropRect.top + MIN_SIZE), limit.height())
            RectPosition.LEFT -> cropRect.left =
                (cropRect.left + value).coerceIn(0f, maxOf(0f, cropRect.right - MIN_SIZE))
            RectPosition.RIGHT -> cropRect.right =
                (cropRect.right + value).coerceIn(minOf(limit.width(), cropRect.left + MIN_SIZE), limit.width())
            RectPosition.NONE -> {}
        }
    }

    /**
     * The edge nearest to the point, if it lies within TOUCH_AREA of it.
     */
    fun isInsideRect(p: PointF): RectPosition {
        val distances = listOf(
            RectPosition.TOP to abs(p.y - cropRect.top),
            RectPosition.BOTTOM to abs(p.y - cropRect.bottom),
            RectPosition.LEFT to abs(p.x - cropRect.left),
            RectPosition.RIGHT to abs(p.x - cropRect.right)
        )
        val nearest = distances.minByOrNull { it.second } ?: return RectPosition.NONE
        return if (nearest.second <= TOUCH_AREA) nearest.first else RectPosition.NONE
    }

    companion object {
        const val TOUCH_AREA = 80f
        const val MIN_SIZE = 20f
    }
}
