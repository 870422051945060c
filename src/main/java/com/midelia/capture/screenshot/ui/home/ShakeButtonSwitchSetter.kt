package com.midelia.capture.screenshot.ui.home

/**
 * Sets the shake switch; a state change fires any checked-change listener.
 */
fun HomeScreenFragment.setShakeButtonSwitch(enabled: Boolean) {
    binding.shakeButtonSwitch.isChecked = enabled
}
