/*
 * Feeds every autoScrollOption value to updateAutoScrollOption, suspending until the flow ends or
 * collection is cancelled.
 */
package com.midelia.capture.screenshot.ui.home

import kotlinx.coroutines.flow.collectLatest

suspend fun HomeScreenFragment.observeAutoScrollOption() {
    viewModel.autoScrollOption.collectLatest { option ->
        updateAutoScrollOption(option)
    }
}
