/*
 * Collects the view model's filePrefix flow into a FilePrefixCollector, with collectLatest
 * cancelling an unfinished collect when newer values arrive.
 */
package com.midelia.capture.screenshot.ui.home

import kotlinx.coroutines.flow.collectLatest

internal class FilePrefixObserver(private val fragment: HomeScreenFragment) {
    suspend fun observe() {
        val filePrefixCollector = FilePrefixCollector(fragment)
        with(fragment) {
            viewModel.filePrefix.collectLatest(filePrefixCollector::collect)
        }
    }
}
