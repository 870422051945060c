/*
 * Draws a square view showing a ring plus a filled inner circle whose radius is a fraction of the
 * ring's. Colors and the fraction come from styled attributes at construction and can be changed
 * later; each setter updates its paint and redraws.
 */
package com.midelia.capture.screenshot.utils.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.midelia.capture.screenshot.R

class CircleView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {
    var bgColor: Int = 0
        set(value) {
            field = value
            fillPaint.color = value
            invalidate()
        }
    var borderColor: Int = 0
        set(value) {
            field = value
            strokePaint.color = value
            invalidate()
        }

    var circlePercent: Float = 1f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Both paints are lazy; the first color assignment in init creates them, which reads the field
     * already set.
     */
    private val fillPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = bgColor
        }
    }

    private val strokePaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = borderColor
            strokeWidth = 2f
        }
    }

    init {
        val ta = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.CircleView,
            0, 0
        )
        try {
            bgColor = ta.getColor(R.styleable.CircleView_cv_view_color, 0)
            borderColor = ta.getColor(
                R.styleable.CircleView_cv_view_border_color,
                ContextCompat.getColor(context, R.color.color_waterloo)
            )
            // The attribute is clamped to [0, 1]; values given later to circlePercent are used as
            // given.
            circlePercent = Math.min(Math.max(0f, ta.getFloat(R.styleable.CircleView_cv_inner_circle_percent, 1f)), 1f)
        } finally {
            ta.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The view becomes a square with the smaller padded side, e.g. 200×120 with 10px padding
        // on every side gives 180 and 100, so 100×100.
        val xPad = paddingLeft + paddingRight
        val yPad = paddingTop + paddingBottom
        val width = measuredWidth - xPad
        val height = measuredHeight - yPad
        val min = Math.min(width, height)
        setMeasuredDimension(min, min)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = measuredWidth / 2f
        val cy = cx
        // Stroke width scales with size; at width 100 the stroke is 5, the ring radius is 50 − 10
        // = 40 and the fill radius is circlePercent × 40.
        strokePaint.strokeWidth = measuredWidth / 20f
        val radius = (measuredWidth / 2f) - (strokePaint.strokeWidth * 2)
        canvas.drawCircle(cx, cy, circlePercent * radius, fillPaint)
        canvas.drawCircle(cx, cy, radius, strokePaint)
    }
}
