/*
 * Turns touch events into a drag: the focal point (the average of the pointers) at the down event
 * is the first touch, the first move asks the listener to begin, and each later move reports the
 * movement since the previous event. A pointer going down or up resets the reference point so the
 * focal point's jump is not reported as movement. Up or cancel ends the drag. A caller that passes
 * only multi-finger events starts tracking at the second finger's down event.
 */
package com.midelia.capture.screenshot.utils.widgets.gestures;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

public class DragGestureDetector {

    private final OnDragGestureListener listener;

    private PointF firstTouch = null;
    private PointF currentTouch = null;
    private final PointF previousTouch = new PointF();
    private final PointF delta = new PointF();

    private boolean tracking = false;
    private long downTime = 0L;
    private boolean inProgress = false;

    public DragGestureDetector(Context context, OnDragGestureListener listener) {
        this.listener = listener;
    }

    /** Focal point at the down event, or null when no gesture is tracked. */
    public PointF getFirstTouch() {
        return firstTouch;
    }

    /** Focal point of the latest event, or null when no gesture is tracked. */
    public PointF getCurrentTouch() {
        return currentTouch;
    }

    /** Movement of the focal point since the previous event. */
    public PointF getDelta() {
        return delta;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // A caller may pass only the multi-finger part of a gesture (no down or up event), so a
        // gesture is also told apart by its down time: an event of another gesture ends the old
        // drag and starts tracking the new one.
        if (tracking && event.getDownTime() != downTime) {
            if (inProgress) listener.onDragEnd(this);
            reset();
        }
        if (!tracking && event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            start(event);
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                reset();
                start(event);
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP: {
                if (!tracking) break;
                int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
                PointF focal = focalPoint(event, skip);
                previousTouch.set(focal);
                currentTouch = new PointF(focal.x, focal.y);
                delta.set(0f, 0f);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!tracking) break;
                PointF focal = focalPoint(event, -1);
                delta.set(focal.x - previousTouch.x, focal.y - previousTouch.y);
                previousTouch.set(focal);
                currentTouch = new PointF(focal.x, focal.y);
                if (!inProgress) {
                    inProgress = listener.onDragBegin(this);
                    if (!inProgress) {
                        // A refused drag is not offered again until another finger lands or the
                        // next gesture starts.
                        tracking = false;
                        break;
                    }
                }
                listener.onDrag(this);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (inProgress) {
                    PointF focal = focalPoint(event, -1);
                    currentTouch = new PointF(focal.x, focal.y);
                    delta.set(0f, 0f);
                    listener.onDragEnd(this);
                }
                reset();
                break;
            }
            default:
                break;
        }
        return true;
    }

    private void start(MotionEvent event) {
        PointF focal = focalPoint(event, -1);
        firstTouch = new PointF(focal.x, focal.y);
        currentTouch = new PointF(focal.x, focal.y);
        previousTouch.set(focal);
        downTime = event.getDownTime();
        tracking = true;
    }

    private void reset() {
        tracking = false;
        inProgress = false;
        firstTouch = null;
        currentTouch = null;
        delta.set(0f, 0f);
    }

    private static PointF focalPoint(MotionEvent event, int skipIndex) {
        float sumX = 0f;
        float sumY = 0f;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skipIndex) continue;
            sumX += event.getX(i);
            sumY += event.getY(i);
            count++;
        }
        if (count == 0) return new PointF(event.getX(), event.getY());
        return new PointF(sumX / count, sumY / count);
    }

    public interface OnDragGestureListener {
        boolean onDragBegin(DragGestureDetector detector);

        boolean onDrag(DragGestureDetector detector);

        void onDragEnd(DragGestureDetector detector);
    }

    /** Accepts every drag and ignores its movement; override what is needed. */
    public static class SimpleOnDragGestureListener implements OnDragGestureListener {
        @Override
        public boolean onDragBegin(DragGestureDetector detector) {
            return true;
        }

        @Override
        public boolean onDrag(DragGestureDetector detector) {
            return true;
        }

        @Override
        public void onDragEnd(DragGestureDetector detector) {
            // Nothing by default.
        }
    }
}
