/*
 * Holds three DrawPoint corners and computes their centroid as a PointF; being private, the class
 * is usable only within this file.
 */
package com.midelia.capture.screenshot.utils

import android.graphics.PointF

/**
 * A triangle defined by three corner points
 */
internal class Triangle(
    //Corner A
    val pA: DrawPoint,
    //Corner B
    val pB: DrawPoint,
    //Corner C
    val pC: DrawPoint
) {

    /**
     * Get the center point for this triangle
     */
    fun getCenterPoint(): PointF {
        //Mean of the three corners
        val centerX = (pA.x + pB.x + pC.x) / 3
        val centerY = (pA.y + pB.y + pC.y) / 3

        // For example, corners (0,0), (3,0) and (0,6) give a center of (1,2).
        return PointF(centerX, centerY)
    }

}
