/*
 * Turns an ExcludeOptions string into its menu index on the fragment, and shows the string on the
 * exclude button.
 */
package com.midelia.capture.screenshot.ui.home

import com.midelia.capture.screenshot.utils.Enums

internal class ExcludeOptionsCollector(private val fragment: HomeScreenFragment) {
    suspend fun collect(excludeOptions: String) {
        with(fragment) {
            // Indices run 0 to 3 in this order: full screen, status bar, nav bar, both. An unknown
            // string returns before the label changes.
            selectedExcludeOptions = when (excludeOptions) {
                Enums.ExcludeOptions.FullScreen.value -> 0
                Enums.ExcludeOptions.ExcludeStatusBar.value -> 1
                Enums.ExcludeOptions.ExcludeNavBar.value -> 2
                Enums.ExcludeOptions.ExcludeStatusAndNavBar.value -> 3
                else -> return
            }

            binding.fileExcludeStatusBarButton.text = excludeOptions
        }
    }
}
