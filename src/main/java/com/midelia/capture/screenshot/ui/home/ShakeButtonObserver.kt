package com.midelia.capture.screenshot.ui.home

import kotlinx.coroutines.flow.collectLatest

/**
 * Mirrors each shake-button flag into the shake switch, suspending until the flow ends or
 * collection is cancelled.
 */
suspend fun HomeScreenFragment.observeShakeButtonEnabled() {
    viewModel.isShakeButtonEnabled.collectLatest { enabled ->
        setShakeButtonSwitch(enabled)
    }
}
