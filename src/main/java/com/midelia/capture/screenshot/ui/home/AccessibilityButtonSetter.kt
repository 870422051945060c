package com.midelia.capture.screenshot.ui.home

/**
 * Sets the accessibility switch to isEnabled, notifying any checked-change listener when the state
 * changes.
 */
fun HomeScreenFragment.setAccessibilityButtonSwitch(isEnabled: Boolean) {
    binding.accessibilityButtonSwitch.isChecked = isEnabled
}
