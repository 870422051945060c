/*
 * Paints a stroke whose pixels are taken from the mask bitmap through a shader, so the path
 * reveals that bitmap. On screen the shader's local matrix follows backgroundMatrix, and it is
 * refreshed after restore and before each draw.
 */
package com.midelia.capture.screenshot.utils.widgets.entity.drawable.path

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Shader

import com.midelia.capture.screenshot.utils.ResourceProvider

class MosaicPathEntity (resProvider: ResourceProvider, mask: Bitmap ) : PathEntity(resProvider) {
    private val bitmapShader: BitmapShader = BitmapShader(mask, Shader.TileMode.CLAMP,
        Shader.TileMode.CLAMP)

    init {
        contentPaint.shader = bitmapShader
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawPath(drawPath, contentPaint)
    }

    override fun restore(savedState: HashMap<String, Any>) {
        super.restore(savedState)
        bitmapShader.setLocalMatrix(backgroundMatrix)
    }

    override fun adjustPaintBeforeDraw() {
        super.adjustPaintBeforeDraw()
        bitmapShader.setLocalMatrix(backgroundMatrix)
    }

    override fun drawOnBackground(canvas: Canvas) {
        drawPath.transform(inverseBackgroundMatrix)
        // drawPath has just been mapped back to background coordinates, where the mask lines up
        // without any matrix.
        bitmapShader.setLocalMatrix(null)
        contentPaint.strokeWidth = baseStrokeWidth
        drawContent(canvas)
    }
}
