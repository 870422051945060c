/*
 * Turns long-press and drag gestures on the screenshot grid into selection changes on the adapter.
 * A long press on an image cell (whose own long click starts multi-select through the adapter)
 * starts a drag: the rest of that gesture is intercepted, and each further image the finger enters
 * is selected, until up or cancel ends the drag. Taps and scrolls are left to the rows and the
 * list. isDragging and lastPosition are the state the intercept and touch callbacks share.
 */
package com.midelia.capture.screenshot.ui.screenshot.presentation.screenshot_list

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.midelia.capture.screenshot.ui.screenshot.data.models.Thumbnail

class ScreenshotSelectionTouchListener(
    private val recyclerView: RecyclerView,
    private val adapter: ScreenshotsAdapter
) : RecyclerView.OnItemTouchListener {

    private val gestureDetector = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(e: MotionEvent) {
            val view = recyclerView.findChildViewUnder(e.x, e.y)
            view?.let {
                val position = recyclerView.getChildAdapterPosition(it)
                // getOrNull absorbs the -1 position returned for a view with no known adapter
                // position, and header rows are skipped. The pressed image itself is selected by
                // its row's long click.
                adapter.currentList.getOrNull(position)?.let { thumbnail ->
                    if (thumbnail is Thumbnail.Image) {
                        isDragging = true
                        lastPosition = position
                        // Keeps the swipe-to-refresh parent from taking a downward drag.
                        recyclerView.parent?.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
        }
    })

    private var isDragging = false
    private var lastPosition = RecyclerView.NO_POSITION

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(e)
        if (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL) {
            isDragging = false
        }

        // Once a long press has started a drag, returning true sends the rest of the gesture to
        // onTouchEvent instead of to the rows and the list's scrolling.
        return isDragging
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        // An image is selected when the pointer enters its cell; further moves within the same
        // cell, and images that are already selected, change nothing.
        if (isDragging && e.action == MotionEvent.ACTION_MOVE) {
            val view = rv.findChildViewUnder(e.x, e.y)
            view?.let {
                val position = rv.getChildAdapterPosition(it)
                val thumbnail = adapter.currentList.getOrNull(position)
                if (thumbnail is Thumbnail.Image && position != lastPosition) {
                    lastPosition = position
                    if (!adapter.selectedItems.contains(thumbnail.screenshot.filePath)) {
                        adapter.toggleSelection(thumbnail.screenshot.filePath)
                    }
                }
            }
        }

        // Resetting here limits the drag to one gesture, so the next down must be intercepted
        // again.
        if (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL) {
            isDragging = false
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
