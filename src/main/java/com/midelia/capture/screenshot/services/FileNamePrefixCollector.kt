/*
 * Stores each emitted file name prefix on the service, substituting a string resource when the
 * prefix is blank.
 */
package com.midelia.capture.screenshot.services

import com.midelia.capture.screenshot.R

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects changes of the file name prefix, falling back to the trimmed app name when blank.
 *
 * @property service instance of the ScreenCaptureService
 */
internal class FileNamePrefixCollector(private val service: ScreenCaptureService) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Whitespace-only values such as "  " are blank too, so they also get the resource text.
        service.selectedFilePrefix = value.ifBlank {
            service.getString(R.string.app_name_trimmed)
        }
    }
}
