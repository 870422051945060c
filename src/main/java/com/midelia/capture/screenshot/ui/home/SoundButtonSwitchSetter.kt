package com.midelia.capture.screenshot.ui.home

/**
 * Sets the sound switch; changing its state notifies any checked-change listener.
 */
fun HomeScreenFragment.setSoundButtonSwitch(enabled: Boolean) {
    binding.soundButtonSwitch.isChecked = enabled
}
