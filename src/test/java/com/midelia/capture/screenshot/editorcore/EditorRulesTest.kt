/*
 * Rules the editor's jobs rest on: a one-shot LiveData event reaches its observer once, and the
 * drag detector that moves entities, draws shapes and pans the photo starts on the first move,
 * reports movement between events without a jump when a finger lands or lifts, ends only a
 * drag it began, and also works when it is fed only the two-finger part of a gesture.
 */
package com.midelia.capture.screenshot.editorcore

import android.graphics.PointF
import android.os.Looper
import android.view.MotionEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import com.midelia.capture.screenshot.utils.SingleLiveEvent
import com.midelia.capture.screenshot.utils.widgets.gestures.DragGestureDetector
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric supplies MotionEvent, Looper and the context the detector is built with.
 */
@RunWith(RobolectricTestRunner::class)
class EditorRulesTest {

    @Test
    fun aOneShotEventReachesItsObserverOnceAndNotAgainOnResubscribing() {
        val event = SingleLiveEvent<Int>()
        // postValue goes through the main looper, so the looper is idled to set the value before
        // anyone observes.
        event.postValue(7)
        shadowOf(Looper.getMainLooper()).idle()

        val first = mutableListOf<Int>()
        val owner1 = startedOwner()
        // The owner is started, so observing delivers the pending 7 at once.
        event.observe(owner1) { first += it }
        assertEquals(listOf(7), first)

        // A view created again (a new owner) does not receive the handled event.
        owner1.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        val second = mutableListOf<Int>()
        // A new started owner gets nothing: the 7 was already handled.
        event.observe(startedOwner()) { second += it }
        assertEquals(emptyList<Int>(), second)

        // Setting value on the main thread delivers 8 to the new observer at once.
        event.value = 8
        assertEquals(listOf(8), second)
    }

    @Test
    fun aDragBeginsOnTheFirstMoveAndReportsMovementSinceThePreviousEvent() {
        val calls = mutableListOf<String>()
        val detector = DragGestureDetector(ApplicationProvider.getApplicationContext(),
            object : DragGestureDetector.SimpleOnDragGestureListener() {
                override fun onDragBegin(detector: DragGestureDetector): Boolean {
                    calls += "begin ${detector.firstTouch}"; return true
                }
                override fun onDrag(detector: DragGestureDetector): Boolean {
                    calls += "drag ${detector.delta} at ${detector.currentTouch}"; return true
                }
                override fun onDragEnd(detector: DragGestureDetector) { calls += "end" }
            })

        // The down alone reports nothing; the drag begins only on the first move.
        detector.onTouchEvent(event(MotionEvent.ACTION_DOWN, PointF(10f, 10f)))
        assertEquals(emptyList<String>(), calls)
        // The first move begins the drag at the down point (10, 10) and reports (14 - 10, 13 - 10)
        // = (4, 3).
        detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, PointF(14f, 13f)))
        // The delta is measured from the previous event: 20 - 14 = 6 in x, 0 in y.
        detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, PointF(20f, 13f)))
        // A second finger lands at (40, 13): the focal point jumps to (30, 13) without a delta.
        detector.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT),
            PointF(20f, 13f), PointF(40f, 13f)))
        // Both fingers move 2 px right, so the focal point goes from (30, 13) to (32, 13) and the
        // delta is (2, 0).
        detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, PointF(22f, 13f), PointF(42f, 13f)))
        // Lifting the last finger ends the drag without another drag call.
        detector.onTouchEvent(event(MotionEvent.ACTION_UP, PointF(22f, 13f)))

        assertEquals(listOf(
            "begin PointF(10.0, 10.0)",
            "drag PointF(4.0, 3.0) at PointF(14.0, 13.0)",
            "drag PointF(6.0, 0.0) at PointF(20.0, 13.0)",
            "drag PointF(2.0, 0.0) at PointF(32.0, 13.0)",
            "end",
        ), calls)
    }

    @Test
    fun aRefusedDragGetsNoMovesAndNoEnd() {
        // Count calls, so the test can show that none reach the listener.
        var moves = 0
        var ends = 0
        val detector = DragGestureDetector(ApplicationProvider.getApplicationContext(),
            object : DragGestureDetector.SimpleOnDragGestureListener() {
                // The listener refuses the drag when it begins.
                override fun onDragBegin(detector: DragGestureDetector) = false
                override fun onDrag(detector: DragGestureDetector): Boolean { moves++; return true }
                override fun onDragEnd(detector: DragGestureDetector) { ends++ }
            })
        detector.onTouchEvent(event(MotionEvent.ACTION_DOWN, PointF(0f, 0f)))
        detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, PointF(5f, 0f)))
        detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, PointF(9f, 0f)))
        detector.onTouchEvent(event(MotionEvent.ACTION_UP, PointF(9f, 0f)))
        // After a refused begin no move is reported, and the up reports no end either.
        assertEquals(0, moves)
        assertEquals(0, ends)
    }

    @Test
    fun aDragFedOnlyItsTwoFingerEventsStartsAtTheSecondFingerAndEndsWithTheNextGesture() {
        val calls = mutableListOf<String>()
        val detector = DragGestureDetector(ApplicationProvider.getApplicationContext(),
            object : DragGestureDetector.SimpleOnDragGestureListener() {
                // onDragBegin is left to the simple listener's default, which lets the drag start,
                // since the move below is reported.
                override fun onDrag(detector: DragGestureDetector): Boolean {
                    calls += "drag ${detector.delta}"; return true
                }
                override fun onDragEnd(detector: DragGestureDetector) { calls += "end" }
            })
        // As the photo's pan gets them in a tool mode: no down and no up event.
        detector.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT),
            PointF(0f, 0f), PointF(20f, 0f), downTime = 1L))
        // The focal point moves from (10, 0) to (14, 6), giving (4, 6).
        detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, PointF(4f, 6f), PointF(24f, 6f), downTime = 1L))
        // The second finger lifts; no end is reported yet.
        detector.onTouchEvent(event(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT),
            PointF(4f, 6f), PointF(24f, 6f), downTime = 1L))
        assertEquals(listOf("drag PointF(4.0, 6.0)"), calls)

        // Only the down time (2 instead of 1) differs from the earlier gesture's events.
        detector.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT),
            PointF(50f, 50f), PointF(70f, 50f), downTime = 2L))
        detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, PointF(51f, 50f), PointF(71f, 50f), downTime = 2L))
        // The old drag's end is reported before the new drag, whose focal point moves from (60,
        // 50) to (61, 50).
        assertEquals(listOf("drag PointF(4.0, 6.0)", "end", "drag PointF(1.0, 0.0)"), calls)
    }

    /**
     * A lifecycle owner whose state the test sets by hand through its registry.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    /**
     * ON_START makes the owner STARTED, so LiveData treats its observers as active.
     */
    private fun startedOwner() = Owner().also { it.registry.handleLifecycleEvent(Lifecycle.Event.ON_START) }

    /**
     * Builds a multi-pointer event at the given points, with event time equal to down time.
     */
    private fun event(action: Int, vararg points: PointF, downTime: Long = 0L): MotionEvent {
        // Pointer ids run 0, 1, … in the order the points are given.
        val props = Array(points.size) { i -> MotionEvent.PointerProperties().apply { id = i } }
        val coords = Array(points.size) { i -> MotionEvent.PointerCoords().apply { x = points[i].x; y = points[i].y } }
        return MotionEvent.obtain(downTime, downTime, action, points.size, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
    }
}
