/*
 * Turns each emitted format name into an ExportFormat on the service, defaulting to PNG.
 */
package com.midelia.capture.screenshot.services

import com.midelia.capture.screenshot.ui.edit.editor.domain.models.ExportFormat

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects changes of the export file format, falling back to PNG when blank.
 *
 * @property service instance of the ScreenCaptureService
 */
internal class ExportFormatCollector(private val service: ScreenCaptureService) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        service.selectedFileFormat = if (value.isNotBlank()) {
            // Uppercasing lets "png" match PNG; a name that matches no entry makes valueOf throw
            // IllegalArgumentException.
            ExportFormat.valueOf(value.uppercase())
        } else {
            ExportFormat.PNG
        }
    }
}
