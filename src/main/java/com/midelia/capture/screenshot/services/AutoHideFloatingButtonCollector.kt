/*
 * Records the auto-hide flag and may schedule the floating button to hide.
 */
package com.midelia.capture.screenshot.services

internal class AutoHideFloatingButtonCollector(
    private val service: ScreenCaptureService
) {
    suspend operator fun invoke(value: Boolean) {
        service.autoHideFloatingButton = value
        // hideButtonRunnable is posted, 2000 ms later, only when the button is unlocked and
        // auto-hide is on; turning the flag off cancels nothing here.
        if (!service.lockFloatingButton && service.autoHideFloatingButton)
            service.handler.postDelayed(
                service.hideButtonRunnable,
                2000
            )
    }
}
