/*
 * Draws the oval inscribed in the dragged rectangle with the content paint; childDeepCopy returns
 * a fresh oval built on the same resource provider.
 */
package com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.rectangle

import android.graphics.Canvas

import com.midelia.capture.screenshot.utils.ResourceProvider

class OvalEntity(resProvider: ResourceProvider) : RectangleBorderEntity(resProvider) {

    override fun drawContent(canvas: Canvas) {
        canvas.drawOval(contentRect, contentPaint)
    }

    override fun childDeepCopy(): OvalEntity {
        return OvalEntity(resProvider)
    }
}
