/*
 * Hides the floating widget, waits 200 ms, then asks the service to capture a screenshot.
 */
package com.midelia.capture.screenshot.services

import com.midelia.capture.screenshot.utils.hide
import kotlinx.coroutines.delay

internal class ShakeToCaptureDelayer(
    private val service: ScreenCaptureService
) {
    suspend operator fun invoke() {
        // When floatingWidget is null nothing is hidden, yet the delay and capture still run.
        service.floatingWidget?.hide(true)
        // Give the widget time to disappear before capturing
        delay(200)
        service.captureScreenshot(true)
    }
}
