/*
 * Copies each incoming Boolean into the service's auto-scroll hint widget flag, nothing more.
 */
package com.midelia.capture.screenshot.services

internal class ShowAutoScrollHintCollector(
    private val service: ScreenCaptureService
) {
    suspend operator fun invoke(value: Boolean) {
        service.showAutoScrollHintWidget = value
    }
}
