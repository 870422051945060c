/*
 * Records each file prefix on the fragment and labels the prefix button with it.
 */
package com.midelia.capture.screenshot.ui.home

import com.midelia.capture.screenshot.R

internal class FilePrefixCollector(private val fragment: HomeScreenFragment) {
    suspend fun collect(filePrefix: String) {
        with(fragment) {
            selectedFilePrefix = filePrefix
            // A blank prefix is still stored as is, but the button shows the trimmed app name
            // instead.
            binding.filePrefixButton.text = filePrefix.ifBlank { getString(R.string.app_name_trimmed) }
        }
    }
}
