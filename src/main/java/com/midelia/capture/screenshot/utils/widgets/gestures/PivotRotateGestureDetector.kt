/*
 * Turns touch events into rotation around the pivot: the down event is kept as prevEvent, the
 * first move asks the listener to begin, and later moves recompute finger offsets from the pivot
 * and report them. The listener's onRotate answer decides whether the current event becomes the
 * new reference. Up or cancel ends the gesture and resets state.
 */
package com.midelia.capture.screenshot.utils.widgets.gestures

import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent
import kotlin.math.PI
import kotlin.math.atan2

/**
 * Xác định khi nào người dùng thực hiện cử chỉ xoay
 */
class PivotRotateGestureDetector(context: Context,
                                 private val listener:OnPivotRotateGestureListener)
    : PivotBasedGestureDetector(context){

    private var prevDeltaX = 0f
    private var prevDeltaY = 0f
    private var currDeltaX = 0f
    private var currDeltaY = 0f

    override fun handleInProgressEvent(actionCode: Int, event: MotionEvent) {
        when(actionCode) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isGestureInProgress) {
                    listener.onRotateEnd(this)
                }
                resetState()
            }

            MotionEvent.ACTION_MOVE -> {
                updateStateByEvent(event)

                // The reference event advances only when pressure stays above 97% of the previous
                // value and the listener consumed the delta; otherwise the next delta is measured
                // from the older event.
                val updatePrevious = currentPressure / prevPressure > 0.97f
                if (updatePrevious && listener.onRotate(this)) {
                    prevEvent?.recycle()
                    prevEvent = MotionEvent.obtain(event)
                }
            }
        }
    }

    override fun handleStartProgressEvent(actionCode: Int, event: MotionEvent) {
        when(actionCode) {
            MotionEvent.ACTION_DOWN -> {
                resetState()

                prevEvent = MotionEvent.obtain(event)
                timeDelta = 0

                updateStateByEvent(event)
            }

            MotionEvent.ACTION_MOVE -> {
                isGestureInProgress = listener.onRotateBegin(this)
            }
        }
    }

    override fun updateStateByEvent(curr: MotionEvent) {
        super.updateStateByEvent(curr)

        val prev = prevEvent ?: return

        val currFinger = determineFocalPoint(curr)
        val prevFinger = determineFocalPoint(prev)

        // Despite their names, the X fields hold vertical offsets and the Y fields horizontal
        // ones, so atan2 below receives (dy, dx).
        prevDeltaY = prevFinger.x - pivot.x
        prevDeltaX = prevFinger.y - pivot.y
        currDeltaY = currFinger.x - pivot.x
        currDeltaX = currFinger.y - pivot.y
    }

    /**
     * Returns the previous angle minus the current angle in degrees. For example, a finger moving
     * from (pivot.x+10, pivot.y) to (pivot.x, pivot.y+10) gives 0 - 90 = -90. The difference is
     * not wrapped into the range of plus or minus 180.
     */
    fun getRotationDegreesDelta(): Float {
        val diffRadians = atan2(prevDeltaX.toDouble(), prevDeltaY.toDouble()) -
                atan2(currDeltaX.toDouble(), currDeltaY.toDouble())
        return (diffRadians * 180 / PI).toFloat()
    }

    interface OnPivotRotateGestureListener {
        fun onRotate(detector: PivotRotateGestureDetector): Boolean
        fun onRotateBegin(detector: PivotRotateGestureDetector): Boolean
        fun onRotateEnd(detector: PivotRotateGestureDetector)
    }


    abstract class SimpleOnPivotRotateListener : OnPivotRotateGestureListener {
        override fun onRotate(detector: PivotRotateGestureDetector): Boolean {
            return false
        }

        override fun onRotateBegin(detector: PivotRotateGestureDetector): Boolean {
            return true
        }

        override fun onRotateEnd(detector: PivotRotateGestureDetector) {
            // Do nothing.
        }
    }
}
