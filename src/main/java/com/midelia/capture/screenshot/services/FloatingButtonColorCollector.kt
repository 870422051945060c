/*
 * Saves the incoming colour string first, then calls setFloatingButtonAttributes with the field
 * already updated.
 */
package com.midelia.capture.screenshot.services

internal class FloatingButtonColorCollector(
    private val service: ScreenCaptureService
) {
    suspend operator fun invoke(value: String) {
        service.floatingButtonColorString = value
        service.setFloatingButtonAttributes()
    }
}
