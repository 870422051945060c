/*
 * Spotlight shape that fills an oval in the parent's contentRect using a CLEAR transfer mode. This
 * erases the pixels the oval covers on the target canvas instead of painting over them, leaving a
 * circular transparent hole.
 */
package com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.rectangle

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

import com.midelia.capture.screenshot.utils.ResourceProvider
import com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.square.SquareBorderEntity

class SpotlightCircleEntity(resProvider: ResourceProvider) : SquareBorderEntity(resProvider), ISpotlight {
    init {
        contentPaint.style = Paint.Style.FILL
        // CLEAR zeroes colour and alpha under the shape, so the paint's colour has no effect.
        contentPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawOval(contentRect, contentPaint)
    }
}
