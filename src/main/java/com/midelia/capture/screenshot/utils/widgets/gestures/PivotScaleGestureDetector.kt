/*
 * Turns touch events into a scale factor around the pivot, following the same down, begin, move
 * and end sequence as the rotate detector. Each move measures how far the focal points of the
 * current event and the reference event lie from the pivot. getScaleFactor turns the ratio of
 * those distances into a damped step.
 */
package com.midelia.capture.screenshot.utils.widgets.gestures

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.abs

import com.midelia.capture.screenshot.utils.distanceTo

/**
 * Xác định khi nào người dùng thực hiện cử chỉ phóng to hoặc thu nhỏ. Phóng to/ thu nhỏ bắt đầu
 * từ một điểm trung tâm (pivot point)
 */
class PivotScaleGestureDetector(context: Context,
                                private val listener: OnPivotScaleGestureListener)
    : PivotBasedGestureDetector(context){

    companion object {
        /**
         * Hằng số xác định độ thay đổi tỷ lệ
         */
        private const val SCALE_FACTOR = 0.2f
    }

    private var prevSpan = 0f
    private var currSpan = 0f
    /**
     * Twice the scaled touch slop in pixels; when the reference distance from the pivot is at or
     * below this, getScaleFactor reports no change.
     */
    private var spanSlop = ViewConfiguration.get(context).scaledTouchSlop * 2

    override fun handleInProgressEvent(actionCode: Int, event: MotionEvent) {
        when(actionCode) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isGestureInProgress) {
                    listener.onScaleEnd(this)
                }
                resetState()

            }

            MotionEvent.ACTION_MOVE -> {
                updateStateByEvent(event)

                // As in the rotate detector, the reference event advances only on steady pressure
                // and when onScale returns true.
                val updatePrevious = currentPressure / prevPressure > 0.97f
                if (updatePrevious && listener.onScale(this)) {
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

            MotionEvent.ACTION_MOVE ->  {
                isGestureInProgress = listener.onScaleBegin(this)
            }
        }
    }

    override fun updateStateByEvent(curr: MotionEvent) {
        super.updateStateByEvent(curr)

        val prev = prevEvent ?: return

        val currFinger = determineFocalPoint(curr)
        val prevFinger = determineFocalPoint(prev)

        currSpan = currFinger.distanceTo(pivot)
        prevSpan = prevFinger.distanceTo(pivot)
    }

    fun getScaleFactor():Float {
        // SCALE_FACTOR damps the change in the ratio: spans going from 200 to 220 give |1-1.1|*0.2
        // = 0.02, so the result is 1.02, and 200 to 180 gives 0.98. A zero prevSpan makes
        // scaleDiff non-finite, but the slop check then returns 1.0 without using it.
        var scaleDiff = abs(1 - (currSpan / prevSpan)) * SCALE_FACTOR
        return if (prevSpan > spanSlop) {
            if (currSpan > prevSpan) 1 + scaleDiff else 1 - scaleDiff
        } else 1.0f
    }

    interface OnPivotScaleGestureListener {
        fun onScale(detector: PivotScaleGestureDetector): Boolean
        fun onScaleBegin(detector: PivotScaleGestureDetector): Boolean
        fun onScaleEnd(detector: PivotScaleGestureDetector)
    }

    /**
     * The defaults accept the start of the gesture but return false from onScale, so prevEvent
     * stays unchanged on each move.
     */
    abstract class SimpleOnPivotScaleGestureListener: OnPivotScaleGestureListener {
        override fun onScale(detector: PivotScaleGestureDetector): Boolean {
            return false
        }

        override fun onScaleBegin(detector: PivotScaleGestureDetector): Boolean {
            return true
        }

        override fun onScaleEnd(detector: PivotScaleGestureDetector) {
            // Do nothing.
        }

    }
}
