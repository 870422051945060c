/*
 * Clamps an Int into an IntRange, and can instead keep it one step inside each end.
 */
package com.midelia.capture.screenshot.utils

import kotlin.ranges.IntRange

fun Int.takeValueInBound(range: IntRange, includeBound: Boolean = true): Int {
    // With includeBound false on 0..10, 15 gives 9 and -3 gives 1.
    val bound = if (includeBound) 0 else range.step

    return when {
        this <= range.first -> (range.first + bound)
        this >= range.last -> (range.last - bound)
        else -> (this)
    }
}
