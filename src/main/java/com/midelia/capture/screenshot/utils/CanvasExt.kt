/*
 * Draws filled arrow outlines on a Canvas and returns the canvas's full bounds. drawArrow derives
 * every vertex from the start point, the end point and one head width. It then traces one closed
 * polygon for the chosen ArrowType and draws it with the caller's Paint.
 */
package com.midelia.capture.screenshot.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import kotlin.math.hypot

internal fun Canvas.drawArrow(
    x0: Float, y0: Float,
    x1: Float, y1: Float,
    arrowHeadWidth: Int,
    arrowType: ArrowType,
    paint: Paint
) {
    val dx = x1 - x0
    val dy = y1 - y0
    val length = hypot(dx.toDouble(), dy.toDouble()).toFloat()

    // r scales the direction vector so that r·(dx, dy) and r·(dy, −dx) are each exactly
    // arrowHeadWidth long. For example, (0,0)→(100,0) with width 10 gives r = 0.1, b = (10,0), and
    // corners (10,−10) and (10,10).
    val relativeArrowHeadWidth = arrowHeadWidth.toFloat() / length
    val bx = x1 - dx * (1 - relativeArrowHeadWidth)
    val by = y1 - dy * (1 - relativeArrowHeadWidth)

    // Head base corners near the start point
    val x2 = bx + relativeArrowHeadWidth * dy
    val y2 = by - relativeArrowHeadWidth * dx
    val x3 = bx - relativeArrowHeadWidth * dy
    val y3 = by + relativeArrowHeadWidth * dx

    // The corners' midpoint is b, so 0.6·b + 0.4·corner lies 40% of the way out from the axis.
    // This puts the shaft edges 0.4·width from the axis, e.g. (10,−4) and (10,4).
    val ax = (x2 + x3) / 2 * 0.6f
    val ay = (y2 + y3) / 2 * 0.6f

    val x4 = ax + 0.4f * x2
    val y4 = ay + 0.4f * y2
    val x5 = ax + 0.4f * x3
    val y5 = ay + 0.4f * y3

    // Head base corners near the end point
    val x6 = x0 + dx * (1 - relativeArrowHeadWidth)
    val y6 = y0 + dy * (1 - relativeArrowHeadWidth)
    val x7 = x6 + relativeArrowHeadWidth * dy
    val y7 = y6 - relativeArrowHeadWidth * dx
    val x8 = x6 - relativeArrowHeadWidth * dy
    val y8 = y6 + relativeArrowHeadWidth * dx

    // The same construction at the tip end gives head corners (90,±10) and shaft edges (90,±4) in
    // the example.
    val a2x = (x7 + x8) / 2 * 0.6f
    val a2y = (y7 + y8) / 2 * 0.6f

    val x9 = a2x + 0.4f * x7
    val y9 = a2y + 0.4f * y7
    val x10 = a2x + 0.4f * x8
    val y10 = a2y + 0.4f * y8

    // The flat start for SINGLE_SHARP has the same half-width as the shaft, giving (0,±4) in the
    // example.
    val sharpWidth = 0.4f * arrowHeadWidth
    val sharpX2 = x0 + dy * sharpWidth / length
    val sharpY2 = y0 - dx * sharpWidth / length
    val sharpX3 = x0 - dy * sharpWidth / length
    val sharpY3 = y0 + dx * sharpWidth / length

    Path().apply {
        fillType = Path.FillType.EVEN_ODD
        when (arrowType) {
            // The shaft tapers from the bare start point out to the shaft edges, and only the end
            // gets a head.
            ArrowType.SINGLE -> {
                moveTo(x0, y0)
                lineTo(x9, y9)

                lineTo(x7, y7)
                lineTo(x1, y1)
                lineTo(x8, y8)

                lineTo(x10, y10)
                lineTo(x0, y0)
            }

            ArrowType.DOUBLE -> {
                moveTo(x0, y0)
                lineTo(x2, y2)

                lineTo(x4, y4)
                lineTo(x9, y9)

                lineTo(x7, y7)
                lineTo(x1, y1)
                lineTo(x8, y8)

                lineTo(x10, y10)

                lineTo(x5, y5)
                lineTo(x3, y3)
                lineTo(x0, y0)
            }

            ArrowType.SINGLE_SHARP -> {
                moveTo(x0, y0)
                lineTo(sharpX2, sharpY2)

                lineTo(x9, y9)

                lineTo(x7, y7)
                lineTo(x1, y1)
                lineTo(x8, y8)

                lineTo(x10, y10)

                lineTo(sharpX3, sharpY3)
                lineTo(x0, y0)
            }
        }

        close()
    }.also {
        drawPath(it, paint)
    }
}

/**
 * Bounds of the whole canvas at its own pixel size.
 */
internal fun Canvas.rect() = Rect(0, 0, width, height)
