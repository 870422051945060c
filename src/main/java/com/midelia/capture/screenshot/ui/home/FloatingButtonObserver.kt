/*
 * Keeps the floating-button switch in step with the view model's flag; a newer value cancels
 * handling of an older one.
 */
package com.midelia.capture.screenshot.ui.home

import kotlinx.coroutines.flow.collectLatest

suspend fun HomeScreenFragment.observeFloatingButtonEnabled() {
    viewModel.isFloatingButtonEnabled.collectLatest { enabled ->
        setFloatingButtonSwitch(enabled)
    }
}
