/*
 * Maps an AutoScrollMode string to index 0, 1 or 2 on the fragment, then labels the scroll-mode
 * view with the matching localized text.
 */
package com.midelia.capture.screenshot.ui.home

import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.utils.Enums

internal class AutoScrollModeCollector(private val fragment: HomeScreenFragment) {
    suspend fun collect(autoScrollMode: String) {
        with(fragment) {
            // Unknown strings return early, so neither the index nor the label changes.
            selectedAutoScrollOption = when (autoScrollMode) {
                Enums.AutoScrollMode.ManualScroll.value -> 0
                Enums.AutoScrollMode.SemiAutoScroll.value -> 1
                Enums.AutoScrollMode.FullAutoScroll.value -> 2
                else -> return
            }
            // The label is chosen from the stored index, so index 2 picks full_auto_scroll.
            binding.currentAccessibilityScrollMode.text = getString(
                when (selectedAutoScrollOption) {
                    0 -> R.string.manual_scroll
                    1 -> R.string.semi_auto_scroll
                    else -> R.string.full_auto_scroll
                }
            )
        }
    }
}
