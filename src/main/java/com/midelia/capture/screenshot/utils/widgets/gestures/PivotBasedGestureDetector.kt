/*
 * Holds the pivot that the scale and rotate detectors measure finger positions against; it starts
 * at the screen centre until updatePivot copies in a new point.
 */
package com.midelia.capture.screenshot.utils.widgets.gestures

import android.content.Context
import android.graphics.PointF

abstract class PivotBasedGestureDetector(context: Context) : BaseGestureDetector(context) {
    protected var pivot: PointF

    init {
        val displayMetrics = context.resources.displayMetrics
        pivot = PointF(displayMetrics.widthPixels / 2.0f, displayMetrics.heightPixels / 2.0f)
    }

    fun updatePivot(point: PointF) {
        this.pivot.set(point)
    }
}
