/*
 * Stores each incoming opacity value on the service's floating button.
 */
package com.midelia.capture.screenshot.services

internal class FloatingButtonOpacityCollector(
    private val service: ScreenCaptureService
) {
    /**
     * So 0 or -5 become 255, while 128 is kept unchanged.
     */
    suspend operator fun invoke(value: Int) {
        // Non-positive values fall back to fully opaque
        service.floatingButtonOpacity = if (value <= 0) 255 else value
    }
}
