/*
 * Maps a string back to the ExportSize whose toString text it equals.
 */
package com.midelia.capture.screenshot.ui.edit.editor.domain.models

/**
 * Any unmatched input, including an empty string, falls back to AUTO.
 */
fun String.toExportSize(): ExportSize = when (this) {
    ExportSize.AUTO.toString() -> ExportSize.AUTO
    ExportSize.S_720P.toString() -> ExportSize.S_720P
    ExportSize.S_1660P.toString() -> ExportSize.S_1660P
    ExportSize.S_1080P.toString() -> ExportSize.S_1080P
    ExportSize.S_1920P.toString() -> ExportSize.S_1920P
    else -> ExportSize.AUTO
}
