package com.midelia.capture.screenshot.ui.home

/**
 * Sets the menu switch; a state change notifies any checked-change listener.
 */
fun HomeScreenFragment.setMenuButtonSwitch(enabled: Boolean) {
    binding.menuButtonSwitch.isChecked = enabled
}
