/*
 * Supplies the drawing entity for spotlight editing mode and picks its shape from a stored
 * spotlight configuration. updateSpotlightConfig must run before prepareDrawingEntity, which
 * yields nothing until a config exists.
 */
package com.midelia.capture.screenshot.utils.widgets.canvasview.drawer.entity.spotlight

import android.content.Context

import com.midelia.capture.screenshot.ui.edit.editor.domain.models.SpotlightConfig
import com.midelia.capture.screenshot.utils.ResourceProvider
import com.midelia.capture.screenshot.utils.widgets.canvasview.CanvasView
import com.midelia.capture.screenshot.utils.widgets.canvasview.drawer.entity.EntityDrawer
import com.midelia.capture.screenshot.utils.widgets.entity.drawable.DrawableEntity
import com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.rectangle.SpotlightCircleEntity
import com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.rectangle.SpotlightFreeDrawPathEntity
import com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.rectangle.SpotlightRectEntity

class SpotlightEntityDrawer(
    context: Context,
    private val resProvider: ResourceProvider,
    callback: EntityDrawer.EntityDrawerCallback
) : EntityDrawer(context, CanvasView.EditingMode.SPOTLIGHT, callback) {

    /**
     * Stays null until the first update, and prepareDrawingEntity returns null while it does.
     */
    private var spotlightConfig: SpotlightConfig? = null

    fun updateSpotlightConfig(config: SpotlightConfig) {
        if (spotlightConfig == null) {
            // Created only once, so later calls pass the new config to set on this same instance
            // rather than replacing the reference.
            spotlightConfig = SpotlightConfig()
        }
        spotlightConfig!!.set(config)
    }

    override fun prepareDrawingEntity(): DrawableEntity? {
        spotlightConfig ?: return null
        // One entity type per SpotlightMode, each built with resProvider; a new instance is made
        // on every call.
        return when (spotlightConfig!!.mode) {
            SpotlightConfig.SpotlightMode.RECTANGLE -> {
                SpotlightRectEntity(resProvider)
            }
            SpotlightConfig.SpotlightMode.CIRCLE -> {
                SpotlightCircleEntity(resProvider)
            }
            SpotlightConfig.SpotlightMode.HAND_DRAW -> {
                SpotlightFreeDrawPathEntity(resProvider, true)
            }
        }
    }
}
