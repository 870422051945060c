/*
 * Forwards each incoming Boolean to showCustomNotification, along with the service's
 * customNotificationCode and the service itself.
 */
package com.midelia.capture.screenshot.services

import com.midelia.capture.screenshot.utils.showCustomNotification

internal class CustomNotificationCollector(
    private val service: ScreenCaptureService
) {
    suspend operator fun invoke(value: Boolean) {
        service.showCustomNotification(
            service.customNotificationCode,
            service,
            value
        )
    }
}
