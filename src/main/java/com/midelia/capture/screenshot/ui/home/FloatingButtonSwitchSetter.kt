/*
 * Sets the floating-button switch; a state change fires any checked-change listener.
 */
package com.midelia.capture.screenshot.ui.home

fun HomeScreenFragment.setFloatingButtonSwitch(enabled: Boolean) {
    binding.floatingButtonSwitch.isChecked = enabled
}
