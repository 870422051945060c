/*
 * Holds mutable mosaic settings: a brush, an effect size, the effect kind and the application
 * mode.
 */
package com.midelia.capture.screenshot.ui.edit.editor.domain.models

data class MosaicConfig(
    val brush: Brush = DEFAULT_BRUSH,
    var effectSize: Int = 1,
    var effect: MosaicEffect = MosaicEffect.PIXELATED,
    var mode: MosaicMode = MosaicMode.TOUCH
) {
    enum class MosaicEffect {
        PIXELATED, BLUR, TRIANGLE
    }

    enum class MosaicMode {
        RECTANGLE, TOUCH, ERASER
    }

    /**
     * Copies another config into this one in place, updating the brush through its own set instead
     * of replacing the reference.
     */
    fun set(config: MosaicConfig) {
        brush.set(config.brush)
        effectSize = config.effectSize
        effect = config.effect
        mode = config.mode
    }

    companion object {
        val PEN_SIZES = listOf(15, 20, 25, 30, 40)
        /**
         * Every default-constructed config gets its own new Brush, built from the first
         * PEN_SIZES entry.
         */
        private val DEFAULT_BRUSH: Brush get() = Brush(0, PEN_SIZES.first())
    }
}
