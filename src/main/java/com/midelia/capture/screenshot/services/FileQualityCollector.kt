/*
 * Parses each emitted quality string into an integer on the service.
 */
package com.midelia.capture.screenshot.services

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects changes of the file quality, falling back to 100 when not a number.
 *
 * @property service instance of the ScreenCaptureService
 */
internal class FileQualityCollector(private val service: ScreenCaptureService) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Example: "85" gives 85, while "" or "high" falls back to 100.
        service.selectedFileQuality = value.toIntOrNull() ?: 100
    }
}
