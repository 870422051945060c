/*
 * Adapts the service's stitched-list removal into an (Int) -> Unit function, forwarding each
 * screenshot index unchanged.
 */
package com.midelia.capture.screenshot.services

/**
 * Callback that removes a screenshot from the stitched list by its index.
 *
 * @property service instance of the ScreenCaptureService
 */
internal class StitchedListRemover(private val service: ScreenCaptureService) : (Int) -> Unit {
    override fun invoke(imageIndex: Int) {
        service.removeScreenshotFromStitchedList(imageIndex)
    }
}
