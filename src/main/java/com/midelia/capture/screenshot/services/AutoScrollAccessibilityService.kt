/*
 * The accessibility service behind the semi- and full-auto scrolling screenshots
 * (@xml/accessibility_service_config). It does one thing: while the user has it switched on, the
 * running instance lets ScreenCaptureService swipe the screen up by part of its height, so the
 * next capture shows the content that follows, with some overlap for the collage to join.
 */
package com.midelia.capture.screenshot.services

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.GestureDescription
import android.content.Intent
import android.graphics.Path
import android.view.accessibility.AccessibilityEvent

class AutoScrollAccessibilityService : AccessibilityService() {

    override fun onServiceConnected() {
        super.onServiceConnected()
        instance = this
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
    }

    override fun onInterrupt() {
    }

    override fun onUnbind(intent: Intent?): Boolean {
        instance = null
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        if (instance === this) instance = null
        super.onDestroy()
    }

    /**
     * Swipes from 70% to 30% of the screen height in the middle of its width; onDone runs when
     * the swipe ends, is cancelled, or cannot be dispatched.
     */
    fun scrollScreen(onDone: () -> Unit) {
        val metrics = resources.displayMetrics
        val x = metrics.widthPixels / 2f
        val path = Path().apply {
            moveTo(x, metrics.heightPixels * 0.7f)
            lineTo(x, metrics.heightPixels * 0.3f)
        }
        val gesture = GestureDescription.Builder()
            .addStroke(GestureDescription.StrokeDescription(path, 0, SWIPE_DURATION))
            .build()
        val dispatched = dispatchGesture(gesture, object : GestureResultCallback() {
            override fun onCompleted(gestureDescription: GestureDescription?) = onDone()

            override fun onCancelled(gestureDescription: GestureDescription?) = onDone()
        }, null)
        if (!dispatched) onDone()
    }

    companion object {
        private const val SWIPE_DURATION = 500L

        /** The connected service, or null while the user has it switched off. */
        var instance: AutoScrollAccessibilityService? = null
            private set
    }
}
