/*
 * Forwards each hint-visibility value from the fragment's flow back into its view model.
 */
package com.midelia.capture.screenshot.ui.home

internal class ShowHintsCollector(private val fragment: HomeScreenFragment) {
    suspend fun collect(shouldShowHints: Boolean) {
        with(fragment) {
            viewModel.showHints = shouldShowHints
        }
    }
}
