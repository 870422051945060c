/*
 * Stores the FileQuality position that matches the incoming string on the fragment, and shows the
 * string on the quality button.
 */
package com.midelia.capture.screenshot.ui.home

import com.midelia.capture.screenshot.utils.Enums

internal class FileQualityCollector(private val fragment: HomeScreenFragment) {
    suspend fun collect(quality: String) {
        with(fragment) {
            // A string that matches no entry returns early, so the old selection and label stay as
            // they were.
            val qualityIndex = Enums.FileQuality.values().indexOfFirst { it.value.toString() == quality }.takeIf { it >= 0 }
                ?: return
            selectedFileQualityOption = qualityIndex
            binding.fileQualityButton.text = quality
        }
    }
}
