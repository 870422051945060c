/*
 * Fills the dragged rectangle with a mask bitmap through a BitmapShader instead of a plain colour.
 * While the entity is shown, the shader's local matrix tracks backgroundMatrix, so the mask scales
 * and moves with the displayed background. When drawOnBackground paints into background space, the
 * matrix is cleared and the rect is mapped back through inverseBackgroundMatrix. Stroke width is
 * forced to zero so the border rect matches the filled area exactly.
 */
package com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.rectangle

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.midelia.capture.screenshot.utils.ResourceProvider

class MosaicRectEntity(resProvider: ResourceProvider, mask: Bitmap) : RectangleBorderEntity(resProvider) {

    /**
     * CLAMP on both axes repeats the mask's edge pixels if the rect reaches past the bitmap's
     * bounds.
     */
    private val bitmapShader = BitmapShader(mask, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

    init {
        contentPaint.shader = bitmapShader
        contentPaint.style = Paint.Style.FILL
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawRect(contentRect, contentPaint)
    }

    override fun adjustPaintBeforeDraw() {
        super.adjustPaintBeforeDraw()
        // A zero stroke keeps the fill from growing by half a stroke on each side.
        contentPaint.strokeWidth = 0f
        bitmapShader.setLocalMatrix(backgroundMatrix)
    }

    override fun updateDrawRects() {
        // Set before super so the parent computes borderRect with no outset, making it equal to
        // contentRect.
        contentPaint.strokeWidth = 0f
        super.updateDrawRects()
    }

    override fun save(outState: HashMap<String, Any>) {
        super.save(outState)
        // Copied into a new RectF so later drags do not change the saved value.
        outState["contentRect"] = RectF(contentRect)
    }

    override fun restore(savedState: HashMap<String, Any>) {
        super.restore(savedState)
        // Reapplied after restore so the mask lines up with the restored background transform.
        bitmapShader.setLocalMatrix(backgroundMatrix)

        (savedState["contentRect"] as? RectF)?.let {
            contentRect.set(it)
        }
    }

    override fun drawOnBackground(canvas: Canvas) {
        // With a null local matrix, each mask pixel lands on the same canvas pixel, which suits
        // drawing straight into background coordinates.
        bitmapShader.setLocalMatrix(null)
        // mapRect rewrites contentRect in place, converting it from view space to background space
        // before the fill is drawn.
        inverseBackgroundMatrix.mapRect(contentRect)
        return drawContent(canvas)
    }
}
