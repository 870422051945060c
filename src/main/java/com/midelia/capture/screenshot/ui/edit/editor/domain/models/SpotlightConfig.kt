/*
 * Holds mutable spotlight settings: a brush, an opacity and the shape mode.
 */
package com.midelia.capture.screenshot.ui.edit.editor.domain.models

data class SpotlightConfig(
    var brush: Brush = DEFAULT_BRUSH,
    var opacity: Int = 100,
    var mode: SpotlightMode = SpotlightMode.RECTANGLE
) {
    enum class SpotlightMode {
        RECTANGLE, CIRCLE, HAND_DRAW
    }

    /**
     * Unlike MosaicConfig.set, this copies the brush reference, so both configs then share one
     * Brush object.
     */
    fun set(config: SpotlightConfig) {
        brush = config.brush
        opacity = config.opacity
        mode = config.mode
    }

    companion object {
        private val DEFAULT_BRUSH = Brush(0, 15)
    }
}
