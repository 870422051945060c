/*
 * A WebView that overlays a crop marker. update() records a translucent rectangle from the top of
 * the content down to a given y, a dashed line along its lower edge and an icon just below at the
 * right, then onDraw paints these over the page. clearAll() stops the overlay from being drawn.
 */
package com.midelia.capture.screenshot.utils.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.webkit.WebView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.utils.dpToPx
import com.midelia.capture.screenshot.utils.toSoftwareBitmap

class DrawWebView : WebView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    private val paint = Paint().apply {
        color = context.getColor(R.color.black_alpha_128)
        style = Paint.Style.FILL
    }
    private val dashPaint = Paint().apply {
        color = context.getColor(R.color.blue_solid)
        style = Paint.Style.STROKE
        strokeWidth = context.resources.getDimension(R.dimen.dp_2)
        val dash = context.resources.getDimension(R.dimen.dp_10)
        pathEffect = DashPathEffect(floatArrayOf(dash, dash), 0f)
    }

    private val rect = Rect()
    private val path = Path()
    private var icon: Bitmap? = null
    private val iconAnchor = PointF()

    /**
     * Once set by clearAll, onDraw skips the overlay from then on.
     */
    private var isClear = false
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isClear) {
            return
        }
        canvas.drawRect(rect, paint)
        canvas.drawPath(path, dashPaint)

        icon?.let {
            // The icon is converted on every draw before being painted.
            canvas.drawBitmap(it.toSoftwareBitmap(), iconAnchor.x, iconAnchor.y, null)
        }
    }

    /**
     * Uses the scrollable content width, falling back to the view width when the range is zero.
     */
    @get:JvmName("scrollContentWidth") // WebView already has a hidden getContentWidth()
    private val contentWidth
        get() = computeHorizontalScrollRange().let {
            if (it == 0) width else it
        }

    /**
     * The icon is reloaded on each call.
     */
    fun update(yPos: Int) {
        icon = ContextCompat.getDrawable(context, R.drawable.web_crop_top)?.toBitmap()
        val padding = dpToPx(context, 5f)
        val spacer = dpToPx(context, 10f)
        // The shaded area ends 5dp below yPos, and the dashed line is drawn along that bottom
        // edge.
        var bottom = yPos + padding.toInt()
        rect.set(0, 0, contentWidth, bottom)
        path.reset()
        path.moveTo(0f, bottom.toFloat())
        path.lineTo(contentWidth.toFloat(), bottom.toFloat())
        // The icon is right-aligned with a 5dp margin and sits 10dp below the line; if it failed
        // to load, 20 is used as its width.
        iconAnchor.set(contentWidth - (icon?.width ?: 20) - padding, bottom + spacer)
        invalidate()
    }

    fun clearAll() {
        isClear = true
        invalidate()
    }
}
