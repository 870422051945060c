/*
 * Export settings: a target size defaulting to AUTO, a quality defaulting to 90, and a format
 * defaulting to PNG.
 */
package com.midelia.capture.screenshot.ui.edit.editor.domain.models

data class ExportImageParam(
    var exportSize: ExportSize = ExportSize.AUTO,
    var quality: Int = 90,
    var exportFormat: ExportFormat = ExportFormat.PNG,
)
