/*
 * Creates the entity for Draw mode that matches the current DrawConfig and gives it the configured
 * brush. The host pushes settings through updateDrawConfig. The base drawer then calls
 * prepareDrawingEntity at each drag start, so every new stroke uses the settings current at that
 * moment. Before any config arrives, no drawing can begin.
 */
package com.midelia.capture.screenshot.utils.widgets.canvasview.drawer.entity.draw

import android.content.Context

import com.midelia.capture.screenshot.ui.edit.editor.domain.models.DrawConfig
import com.midelia.capture.screenshot.ui.edit.editor.presentation.draw.DrawType
import com.midelia.capture.screenshot.utils.ArrowType
import com.midelia.capture.screenshot.utils.ResourceProvider
import com.midelia.capture.screenshot.utils.widgets.canvasview.CanvasView
import com.midelia.capture.screenshot.utils.widgets.canvasview.drawer.entity.EntityDrawer
import com.midelia.capture.screenshot.utils.widgets.entity.drawable.DrawableEntity
import com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.line.ArrowEntity
import com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.line.StraightLineEntity
import com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.rectangle.OvalEntity
import com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.rectangle.RectangleEntity
import com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.square.FocusEntity
import com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.triangle.CurveEntity
import com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.triangle.TriangleEntity
import com.midelia.capture.screenshot.utils.widgets.entity.drawable.path.FreeDrawPathEntity

/**
 * Drawer for draw image in Draw mode.
 */
class DrawModeEntityDrawer(
    ctx: Context,
    private val resProvider: ResourceProvider,
    callback: EntityDrawer.EntityDrawerCallback,
) : EntityDrawer(ctx, CanvasView.EditingMode.DRAW, callback) {
    /**
     * Owned by this drawer and mutated in place. Entities made earlier got the brush at creation
     * time.
     */
    private var drawConfig: DrawConfig? = null

    fun updateDrawConfig(drawConfig: DrawConfig) {
        // On the first call the brush is copied, so later set calls change this drawer's own
        // object instead of the caller's brush.
        if (this.drawConfig == null) {
            this.drawConfig = DrawConfig(drawConfig.drawType, drawConfig.brush.copy())
        }
        // Every call, including the first, applies the incoming values onto the stored config.
        this.drawConfig!!.set(drawConfig)
    }

    override fun prepareDrawingEntity(): DrawableEntity? {
        val drawConfig = drawConfig ?: return null

        // Arrow variants share one class and differ only in ArrowType, and DRAW and ERASER differ
        // only in the isEraser flag. FOCUS is the only type built from the background bitmap.
        val entity: DrawableEntity = when (drawConfig.drawType) {
            DrawType.RECTANGLE -> RectangleEntity(resProvider)
            DrawType.CIRCLE -> OvalEntity(resProvider)
            DrawType.TRIANGLE -> TriangleEntity(resProvider)
            DrawType.CURVE -> CurveEntity(resProvider)
            DrawType.ARROW -> ArrowEntity(resProvider, ArrowType.SINGLE)
            DrawType.DARROW -> ArrowEntity(resProvider, ArrowType.DOUBLE)
            DrawType.SARROW -> ArrowEntity(resProvider, ArrowType.SINGLE_SHARP)
            DrawType.LINE -> StraightLineEntity(resProvider)
            DrawType.DRAW -> FreeDrawPathEntity(resProvider, isEraser = false)
            DrawType.ERASER -> FreeDrawPathEntity(resProvider, isEraser = true)
            DrawType.FOCUS -> FocusEntity(resProvider, backgroundBitmap!!)
        }
        // The brush is applied after construction, so every type gets the same brush settings.
        entity.updateBrush(drawConfig.brush)
        return entity
    }
}
