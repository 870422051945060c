/*
 * Stores the lock flag first, then calls setFloatingButtonAttributes with the field already
 * updated.
 */
package com.midelia.capture.screenshot.services

internal class LockFloatingButtonCollector(
    private val service: ScreenCaptureService
) {
    suspend operator fun invoke(value: Boolean) {
        service.lockFloatingButton = value
        service.setFloatingButtonAttributes()
    }
}
