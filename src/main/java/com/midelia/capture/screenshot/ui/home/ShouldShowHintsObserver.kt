/*
 * Collects the view model's shouldShowHints flow into a ShowHintsCollector, with collectLatest
 * cancelling an unfinished collect when a newer value arrives.
 */
package com.midelia.capture.screenshot.ui.home

import kotlinx.coroutines.flow.collectLatest

internal class ShouldShowHintsObserver(private val fragment: HomeScreenFragment) {
    suspend fun observe() {
        val showHintsCollector = ShowHintsCollector(fragment)
        with(fragment) {
            viewModel.shouldShowHints.collectLatest(showHintsCollector::collect)
        }
    }
}
