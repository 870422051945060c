/*
 * Image file formats available for export: JPG or PNG.
 */
package com.midelia.capture.screenshot.ui.edit.editor.domain.models

enum class ExportFormat() {
    JPG,
    PNG,
}
