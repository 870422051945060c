/*
 * Stores each incoming floating button size on the service.
 */
package com.midelia.capture.screenshot.services

internal class FloatingButtonSizeCollector(
    private val service: ScreenCaptureService
) {
    /**
     * So 0 or -3 become 42, while 60 is kept unchanged.
     */
    suspend operator fun invoke(value: Int) {
        // Non-positive values fall back to the default size
        service.floatingButtonSize = if (value <= 0) 42 else value
    }
}
