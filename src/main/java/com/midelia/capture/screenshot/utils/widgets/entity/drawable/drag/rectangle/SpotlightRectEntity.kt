/*
 * Spotlight shape that fills the dragged rectangle with a CLEAR transfer mode, erasing the covered
 * pixels to leave a transparent rectangular hole.
 */
package com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.rectangle

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

import com.midelia.capture.screenshot.utils.ResourceProvider

class SpotlightRectEntity(resProvider: ResourceProvider) : RectangleBorderEntity(resProvider), ISpotlight {
    init {
        contentPaint.style = Paint.Style.FILL
        // FILL overrides the parent's STROKE so the whole interior is cleared, not just an
        // outline.
        contentPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawRect(contentRect, contentPaint)
    }
}
