/*
 * Drags an overlay button with the finger and tells taps apart from drags, turning taps into
 * screenshots. ACTION_DOWN records the window position and touch point that every later move and
 * release measures from. Moves rewrite the shared LayoutParams and tint the close widget whenever
 * the two views overlap. On release, a touch that moved less than 10 pixels on both axes is a tap:
 * a second tap within 300 ms captures with the flag set, and a lone tap waits out that window
 * first. A larger move snaps the button to an edge, and dropping it on the close widget stops the
 * button.
 */
package com.midelia.capture.screenshot.services

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.utils.hide
import com.midelia.capture.screenshot.utils.isViewOverlapping
import com.midelia.capture.screenshot.utils.playVibration
import com.midelia.capture.screenshot.utils.snapToClosestEdge

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.math.abs
import kotlin.time.Duration.Companion.milliseconds

/**
 * Touch listener for the floating button that handles dragging, tap, and overlap with close widget.
 */
class FloatingButtonTouchListener(private val service: ScreenCaptureService, private val params: WindowManager.LayoutParams) : View.OnTouchListener {
    /**
     * Window position and raw touch point captured on ACTION_DOWN; every move offsets from these
     * rather than from the previous event.
     */
    private var initialX = 0
    private var initialY = 0
    private var initialTouchX = 0f
    private var initialTouchY = 0f
    private var lastTapTime = 0L
    private val doubleTapTimeout = 300L
    /**
     * Shared between a release and the delayed single-tap check launched by the release before it.
     */
    var isDoubleTap = false
    private val clickThreshold = 10

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Every event cancels a pending auto-hide, which is reposted only at the end of a release,
        // so the button cannot hide while it is being touched.
        service.handler.removeCallbacks(service.hideButtonRunnable)
        v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                initialX = params.x
                initialY = params.y
                initialTouchX = event.rawX
                initialTouchY = event.rawY

                if (!service.lockFloatingButton) {
                    service.closeWidget?.let { it.hide(false) }
                }

                // A dimmed button is restored to full opacity on the first touch of a gesture.
                if (service.isButtonInactive) {
                    resetFloatingButtonState(params)
                }

                // Consuming ACTION_DOWN is what lets this listener receive the following move and
                // up events.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // While locked the button never moves, but the release still measures its distance
                // from the down point.
                if (service.lockFloatingButton) return false

                handleMovement(event.rawX, event.rawY)
                handleCloseWidgetOverlap()

                return true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Example: down at rawX 100 and up at 106 gives dX 6, under the threshold of 10,
                // so with a small dY it counts as a tap.
                val dX = (event.rawX - initialTouchX).toInt()
                val dY = (event.rawY - initialTouchY).toInt()

                if (abs(dX) < clickThreshold && abs(dY) < clickThreshold) {
                    val currentTime = System.currentTimeMillis()
                    // Example: previous tap at 1000 ms and this one at 1250 ms gives 250, which is
                    // within 300, so this is a double tap.
                    if (currentTime - lastTapTime <= doubleTapTimeout) {
                        isDoubleTap = true
                        onDoubleTap()
                    } else {
                        isDoubleTap = false
                        // Wait for a possible second tap before treating this as a single tap
                        CoroutineScope(Dispatchers.Main).launch {
                            delay(doubleTapTimeout)
                            // If another tap arrives within the timeout, it sets isDoubleTap and
                            // this pending single tap is skipped.
                            if (!isDoubleTap) onSingleTap()
                        }
                    }
                    // Updated for double taps too, so a third quick tap also counts as a double
                    // tap.
                    lastTapTime = currentTime
                } else {
                    service.floatingWidget?.snapToClosestEdge(
                        service,
                        service.windowManager,
                        params
                    )
                }

                service.closeWidget?.hide(true)

                // A release while overlapping the close widget plays a vibration and stops the
                // floating button.
                if (isViewOverlapping(service.floatingWidget, service.closeWidget)) {
                    service.playVibration()
                    service.stopFloatingButton()
                }

                if (!service.lockFloatingButton && service.autoHideFloatingButton) {
                    service.handler.postDelayed(
                        service.hideButtonRunnable,
                        2000L
                    )
                }

                return true
            }
        }

        return false
    }

    private fun resetFloatingButtonState(params: WindowManager.LayoutParams) {
        params.alpha = 1f
        if (service.floatingWidget?.isAttachedToWindow == true) {
            service.windowManager?.updateViewLayout(service.floatingWidget, params)
        }
        service.isButtonInactive = false
    }

    private fun handleMovement(rawX: Float, rawY: Float) {
        // Example: initialX 50 with the finger moved from rawX 200 to 260 sets params.x to 110.
        params.x = initialX + (rawX - initialTouchX).toInt()
        params.y = initialY + (rawY - initialTouchY).toInt()

        // The layout is only pushed while the view is attached to a window.
        if (service.floatingWidget?.isAttachedToWindow == true) {
            service.windowManager?.updateViewLayout(service.floatingWidget, params)
        }
    }

    private fun handleCloseWidgetOverlap() {
        val imageView = service.closeWidget?.findViewById<ImageView>(R.id.close_btn)
        val normalColor = ContextCompat.getColor(service, R.color.close_button_color_default)
        val highlightColor = ContextCompat.getColor(service, R.color.close_button_color_active)

        if (isViewOverlapping(service.floatingWidget, service.closeWidget)) {
            // Vibrates on every move event while overlapping, not only on entering the close
            // widget.
            service.playVibration()
            imageView?.setColorFilter(highlightColor, PorterDuff.Mode.SRC_IN)
        } else {
            imageView?.setColorFilter(normalColor, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Single tap action. Takes screenshot.
     */
    fun onSingleTap() {
        CoroutineScope(Dispatchers.Main).launch {
            service.floatingWidget?.hide(true)
            // The 200 ms pause separates hiding the button from the capture.
            delay(200.milliseconds)
            service.captureScreenshot()
        }
    }

    /**
     * Double tap action. Hides the button and takes a screenshot with the first capture option enabled.
     */
    private fun onDoubleTap() {
        CoroutineScope(Dispatchers.Main).launch {
            service.floatingWidget?.hide(true)
            delay(200.milliseconds)
            service.captureScreenshot(true)
        }
    }
}
