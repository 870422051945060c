/*
 * Collects the view model's excludeOptions flow into an ExcludeOptionsCollector, with
 * collectLatest cancelling an unfinished collect when a newer value arrives.
 */
package com.midelia.capture.screenshot.ui.home

import kotlinx.coroutines.flow.collectLatest

internal class ExcludeOptionsObserver(private val fragment: HomeScreenFragment) {
    suspend fun observe() {
        val excludeOptionsCollector = ExcludeOptionsCollector(fragment)
        with(fragment) {
            viewModel.excludeOptions.collectLatest(excludeOptionsCollector::collect)
        }
    }
}
