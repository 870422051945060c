/*
 * Maps an incoming string onto an AutoScrollMode and stores that mode on the service.
 */
package com.midelia.capture.screenshot.services

import com.midelia.capture.screenshot.utils.Enums.AutoScrollMode

internal class SelectedScrollModeCollector(
    private val service: ScreenCaptureService
) {
    suspend operator fun invoke(value: String) {
        // Matching compares each mode's value string exactly, so any unknown text, including a
        // blank one, falls back to ManualScroll.
        service.selectedScrollMode = when (value) {
            AutoScrollMode.ManualScroll.value -> AutoScrollMode.ManualScroll
            AutoScrollMode.SemiAutoScroll.value -> AutoScrollMode.SemiAutoScroll
            AutoScrollMode.FullAutoScroll.value -> AutoScrollMode.FullAutoScroll
            else -> AutoScrollMode.ManualScroll
        }
    }
}
