/*
 * Holds a text string with its TextConfig; both are mutable and default-constructed.
 */
package com.midelia.capture.screenshot.utils.widgets.entity.bitmap

import com.midelia.capture.screenshot.ui.edit.editor.domain.models.TextConfig

data class TextLayer(
    var text: String = "",
    var config: TextConfig = TextConfig()
)
