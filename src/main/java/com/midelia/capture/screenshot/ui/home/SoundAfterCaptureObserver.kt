package com.midelia.capture.screenshot.ui.home

import kotlinx.coroutines.flow.collectLatest

/**
 * Mirrors each sound-after-capture flag into the sound switch, suspending until the flow ends or
 * collection is cancelled.
 */
suspend fun HomeScreenFragment.observeSoundAfterCaptureEnabled() {
    viewModel.isSoundAfterCaptureEnabled.collectLatest { enabled ->
        setSoundButtonSwitch(enabled)
    }
}
