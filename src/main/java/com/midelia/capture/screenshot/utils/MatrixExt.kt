/*
 * Kotlin helpers over android.graphics.Matrix for mapping single points and reading values; each
 * call allocates a small array.
 */
package com.midelia.capture.screenshot.utils

import android.graphics.Matrix
import android.graphics.PointF
import kotlin.math.hypot

fun Matrix.mapPointF(pointF: PointF) {
    val arr = floatArrayOf(pointF.x, pointF.y)
    mapPoints(arr)

    pointF.x = arr[0]
    pointF.y = arr[1]
}

fun Matrix.mapAndReturnPointF(pointF: PointF): PointF {
    val arr = floatArrayOf(pointF.x, pointF.y)
    mapPoints(arr)
    return PointF(arr[0], arr[1])
}

fun Matrix.mapPointF(src: PointF, dest: PointF) {
    val arr = floatArrayOf(src.x, src.y)
    mapPoints(arr)

    dest.x = arr[0]
    dest.y = arr[1]
}

/**
 * Returns an identity matrix if this one cannot be inverted, because out starts as identity and
 * invert leaves it unchanged then.
 */
fun Matrix.invert(): Matrix {
    val out = Matrix()
    invert(out)
    return out
}

fun Matrix.getValue(whichValue: Int): Float {
    val buffer = FloatArray(9)
    getValues(buffer)
    return buffer[whichValue]
}

/**
 * Length of the mapped x axis: a scale of 2 rotated 90° gives MSCALE_X 0 and MSKEW_Y 2, so the
 * result is 2.
 */
fun Matrix.getScale(): Float {
    return hypot(getValue(Matrix.MSCALE_X).toDouble(), getValue(Matrix.MSKEW_Y).toDouble())
        .toFloat()
}
