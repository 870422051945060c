/*
 * Stores the exclude option, falling back to "Full screen" when the incoming string is empty or
 * whitespace only.
 */
package com.midelia.capture.screenshot.services

internal class PrefExcludeOptionCollector(
    private val service: ScreenCaptureService
) {
    suspend operator fun invoke(value: String) {
        service.prefExcludeOption = if (value.isBlank()) "Full screen" else value
    }
}
