/*
 * Collects the view model's fileQuality flow into a FileQualityCollector, with collectLatest
 * dropping an unfinished collect when a newer value arrives.
 */
package com.midelia.capture.screenshot.ui.home

import kotlinx.coroutines.flow.collectLatest

internal class FileQualityObserver(private val fragment: HomeScreenFragment) {
    suspend fun observe() {
        val fileQualityCollector = FileQualityCollector(fragment)
        with(fragment) {
            viewModel.fileQuality.collectLatest(fileQualityCollector::collect)
        }
    }
}
