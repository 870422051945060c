/*
 * Each call writes false under the "auto_scroll_tutorial" key through the service's preferences
 * manager.
 */
package com.midelia.capture.screenshot.services

internal class AutoScrollTutorialSaver(
    private val service: ScreenCaptureService
) {
    suspend operator fun invoke() {
        service.preferencesManager.saveBoolean(
            false,
            "auto_scroll_tutorial"
        )
    }
}
