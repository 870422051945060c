package com.midelia.capture.screenshot.ui.home

import kotlinx.coroutines.flow.collectLatest

/**
 * Mirrors each show-menu-icons flag into the menu switch, suspending until the flow ends or
 * collection is cancelled.
 */
suspend fun HomeScreenFragment.observeShowMenuIconsEnabled() {
    viewModel.isShowMenuIconsEnabled.collectLatest { enabled ->
        setMenuButtonSwitch(enabled)
    }
}
