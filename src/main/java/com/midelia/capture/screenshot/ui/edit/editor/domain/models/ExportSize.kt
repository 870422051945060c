/*
 * Export size choices in which size holds the pixel value, or null for AUTO; toString returns the
 * readable label for each choice.
 */
package com.midelia.capture.screenshot.ui.edit.editor.domain.models

enum class ExportSize(val size: Int?) {
    AUTO(null),
    S_720P(720),
    S_1660P(1660),
    S_1080P(1080),
    S_1920P(1920),
    ;

    override fun toString() =
        when (this) {
            AUTO -> "Auto"
            S_720P -> "720p"
            S_1660P -> "1660p"
            S_1080P -> "1080p"
            S_1920P -> "1920p"
        }
}
