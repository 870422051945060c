/*
 * Base of the pivot detectors: it keeps the previous and current events with their pressures and
 * the time between them, and hands each event to handleStartProgressEvent until a gesture is in
 * progress, then to handleInProgressEvent.
 */
package com.midelia.capture.screenshot.utils.widgets.gestures

import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent

abstract class BaseGestureDetector(protected val context: Context) {

    protected var isGestureInProgress: Boolean = false

    protected var prevEvent: MotionEvent? = null
    protected var currEvent: MotionEvent? = null

    protected var currentPressure: Float = 0f
    protected var prevPressure: Float = 0f
    protected var timeDelta: Long = 0

    val isInProgress: Boolean
        get() = isGestureInProgress

    fun onTouchEvent(event: MotionEvent): Boolean {
        val actionCode = event.action and MotionEvent.ACTION_MASK
        if (!isGestureInProgress) {
            handleStartProgressEvent(actionCode, event)
        } else {
            handleInProgressEvent(actionCode, event)
        }
        return true
    }

    protected abstract fun handleStartProgressEvent(actionCode: Int, event: MotionEvent)

    protected abstract fun handleInProgressEvent(actionCode: Int, event: MotionEvent)

    protected open fun updateStateByEvent(curr: MotionEvent) {
        val prev = prevEvent ?: return

        currEvent?.recycle()
        currEvent = MotionEvent.obtain(curr)

        timeDelta = curr.eventTime - prev.eventTime

        currentPressure = curr.getPressure(curr.actionIndex)
        prevPressure = prev.getPressure(prev.actionIndex)
    }

    protected open fun resetState() {
        prevEvent?.recycle()
        prevEvent = null
        currEvent?.recycle()
        currEvent = null
        isGestureInProgress = false
    }

    /**
     * The average position of all pointers of the event.
     */
    protected fun determineFocalPoint(e: MotionEvent): PointF {
        val count = e.pointerCount
        var x = 0f
        var y = 0f
        for (i in 0 until count) {
            x += e.getX(i)
            y += e.getY(i)
        }
        return PointF(x / count, y / count)
    }
}
