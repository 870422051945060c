/*
 * Draws the dragged rectangle with the content paint, stroked by default from the parent's init so
 * it shows as an outline; childDeepCopy returns a fresh instance on the same resource provider.
 */
package com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.rectangle

import android.graphics.Canvas

import com.midelia.capture.screenshot.utils.ResourceProvider

class RectangleEntity(resProvider: ResourceProvider) : RectangleBorderEntity(resProvider) {

    override fun drawContent(canvas: Canvas) {
        canvas.drawRect(contentRect, contentPaint)
    }

    override fun childDeepCopy(): RectangleEntity {
        return RectangleEntity(resProvider)
    }
}
