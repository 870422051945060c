/*
 * Turns long-press and drag gestures on the screenshot grid into selection changes on the adapter.
 * A long press on an image cell starts multi-select through the adapter. Once the adapter is in
 * that mode, a touch-down is intercepted, and each later move toggles the image under the finger
 * until up or cancel ends the drag. isDragging is the only state the intercept and touch callbacks
 * share.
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
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            val view = recyclerView.findChildViewUnder(e.x, e.y)
            view?.let {
                val position = recyclerView.getChildAdapterPosition(it)
                // getOrNull absorbs the -1 position returned for a view with no known adapter
                // position, and header rows are skipped.
                adapter.currentList.getOrNull(position)?.let { thumbnail ->
                    if (thumbnail is Thumbnail.Image) {
                        adapter.enableSelectionMode(thumbnail.screenshot.filePath)
                    }
                }
            }
        }
    })

    private var isDragging = false

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (gestureDetector.onTouchEvent(e)) {
            return true
        }

        // A drag starts only on a down event while multi-select is already on; returning true
        // sends the rest of the gesture to onTouchEvent instead of to child views.
        if (e.action == MotionEvent.ACTION_DOWN && adapter.isMultiSelectMode) {
            isDragging = true
            return true
        }

        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        // Every move event toggles whatever image lies under the pointer, so two successive moves
        // over one cell select it and then deselect it.
        if (isDragging && e.action == MotionEvent.ACTION_MOVE) {
            val view = rv.findChildViewUnder(e.x, e.y)
            view?.let {
                val position = rv.getChildAdapterPosition(it)
                val thumbnail = adapter.currentList.getOrNull(position)
                if (thumbnail is Thumbnail.Image) {
                    adapter.toggleSelection(thumbnail.screenshot.filePath)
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
