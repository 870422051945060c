/*
 * Geometry and colour helpers for PointF, RectF, Path and packed ARGB ints. Every function stands
 * alone and shares no state, and several build on distanceTo.
 */
package com.midelia.capture.screenshot.utils

import android.graphics.Color
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Region
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

fun PointF.distanceTo(that: PointF): Float {
    return hypot((that.x - x).toDouble(), (that.y - y).toDouble()).toFloat()
}

fun PointF.distanceTo(x: Float, y: Float): Float {
    return hypot((x - this.x).toDouble(), (y - this.y).toDouble()).toFloat()
}

/**
 * Builds y = m·x + b through pA and pB and checks whether this point's vertical gap to that line
 * is below delta, so pA and pB need different x values.
 */
fun PointF.isPointOnLine(pA: PointF, pB: PointF, delta: Float = 1e-5f): Boolean {
    val m = (pB.y - pA.y) / (pB.x - pA.x)
    val b = pA.y - m * pA.x
    return Math.abs(y - (m * x + b)) < delta
}

/**
 * Signed cross product of (p1 − p3) and (p2 − p3); its sign tells which side of the line through
 * p3 and p2 the point p1 lies on.
 */
private fun pointInTriangleCrossProduct(p1: PointF, p2: PointF, p3: PointF) =
    (p1.x - p3.x) * (p2.y - p3.y) - (p2.x - p3.x) * (p1.y - p3.y)

/**
 * Check whether it is in the triangle
 */
fun PointF.pointInTriangle(v1: PointF, v2: PointF, v3: PointF): Boolean {
    val p = this
    val b1 = pointInTriangleCrossProduct(p, v1, v2) < 0f
    val b2 = pointInTriangleCrossProduct(p, v2, v3) < 0f
    val b3 = pointInTriangleCrossProduct(p, v3, v1) < 0f

    // The point is inside when all three edge tests give the same sign, which works for either
    // winding order of v1, v2, v3.
    return b1 == b2 && b2 == b3
}

/**
 * Calculate the middle point of some points.
 */
fun List<PointF>.middle(): PointF {
    if (size < 2) throw IllegalArgumentException("You must have at least 2 point to get the middle?")
    var sumX = 0f
    var sumY = 0f
    forEach {
        sumX += it.x
        sumY += it.y
    }

    // Plain mean of all points, e.g. (0,0) and (4,2) give (2,1).
    return PointF(sumX / size, sumY / size)
}

/**
 * Returns a new rect of the same size, centered at the given point.
 */
fun RectF.newRectAtCenter(center: PointF): RectF {
    val newLeft = center.x - this.width() / 2f
    val newTop = center.y - this.height() / 2f
    val newRight = center.x + this.width() / 2f
    val newBottom = center.y + this.height() / 2f

    return RectF(newLeft, newTop, newRight, newBottom)
}

/**
 * Get some new point on the line that has length d from pA
 */
fun getPointOnLine(pA: PointF, pB: PointF, d: Float): PointF {
    // The ratio is d over the segment length, so pA (0,0), pB (10,0), d 4 give ratio 0.4 and the
    // point (4,0); a d longer than the segment lands past pB.
    val ratio = d / pA.distanceTo(pB)
    val ratioComplement = 1 - ratio

    return PointF(ratioComplement * pA.x + ratio * pB.x, ratioComplement * pA.y + ratio * pB.y)
}

/**
 * Returns a closed rectangle around segment pA–pB, offset by distance on each side: pA (0,0), pB
 * (10,0), distance 2 give corners (0,2), (10,2), (10,-2), (0,-2).
 */
fun getBorderOfLine(pA: PointF, pB: PointF, distance: Float): Path {
    val dx = pB.x - pA.x
    val dy = pB.y - pA.y
    val lineLength = pA.distanceTo(pB)

    // The normal (−dy, dx) is divided by the length and scaled to distance, so pA and pB must
    // differ.
    val perpX = -dy * distance / lineLength
    val perpY = dx * distance / lineLength

    val x1 = pA.x + perpX
    val y1 = pA.y + perpY

    val x2 = pB.x + perpX
    val y2 = pB.y + perpY

    val x3 = pB.x - perpX
    val y3 = pB.y - perpY

    val x4 = pA.x - perpX
    val y4 = pA.y - perpY

    val borderPath = Path()
    borderPath.moveTo(x1, y1)
    borderPath.lineTo(x2, y2)
    borderPath.lineTo(x3, y3)
    borderPath.lineTo(x4, y4)
    borderPath.lineTo(x1, y1)
    borderPath.close()

    return borderPath
}

fun getRectFromTwoPoints(start: PointF, end: PointF): RectF {
    val left = min(start.x, end.x)
    val top = min(start.y, end.y)
    val right = max(start.x, end.x)
    val bottom = max(start.y, end.y)
    return RectF(left, top, right, bottom)
}

/**
 * Rasterises the path into a Region clipped to its bounds truncated to ints, then tests the point
 * after truncating its coordinates to ints.
 */
fun Path.contains(p: PointF): Boolean {
    val rectF = RectF()
    computeBounds(rectF, true)
    val region = Region()
    region.setPath(
        this, Region(rectF.left.toInt(), rectF.top.toInt(), rectF.right.toInt(), rectF.bottom.toInt())
    )
    return region.contains(p.x.toInt(), p.y.toInt())
}

fun Int.isBrightColor(): Boolean {
    // A value of 0 returns true before the weighted test runs.
    if (this == 0) return true
    val rgb = intArrayOf(Color.red(this), Color.green(this), Color.blue(this))

    // Weighted RGB magnitude: white gives 255 and pure green about 211, both counted as bright,
    // while pure red gives about 125.
    val brightness =
        sqrt(0.241 * rgb[0] * rgb[0] + 0.691 * rgb[1] * rgb[1] + 0.068 * rgb[2] * rgb[2]).toInt()

    return brightness >= 200
}

/**
 * Keeps the low 24 colour bits and forces full opacity.
 */
fun Int.rgbColor(): Int {
    return Color.rgb((this shr 16) and 0xFF, (this shr 8) and 0xFF, (this) and 0xFF)
}

/**
 * Keeps the same RGB and replaces alpha with the given value, which is expected to be in 0–255.
 */
fun Int.withAlpha(alpha: Int): Int {
    return Color.argb(alpha, (this shr 16) and 0xFF, (this shr 8) and 0xFF, (this) and 0xFF)
}
