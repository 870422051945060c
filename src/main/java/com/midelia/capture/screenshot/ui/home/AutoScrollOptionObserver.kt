/*
 * Feeds every autoScrollOption value to AutoScrollModeCollector, suspending until the flow ends or
 * collection is cancelled.
 */
package com.midelia.capture.screenshot.ui.home

import kotlinx.coroutines.flow.collectLatest

suspend fun HomeScreenFragment.observeAutoScrollOption() {
    viewModel.autoScrollOption.collectLatest { option ->
        AutoScrollModeCollector(this).collect(option)
    }
}
