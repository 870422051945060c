/*
 * Base for stroke entities: touch moves grow a raw path, transformCoordinate maps it through
 * backgroundMatrix into drawPath, and subclasses paint drawPath. Save and restore keep the stroke
 * width and a copy of drawPath. drawOnBackground maps drawPath back by the inverse matrix and
 * resets the width to baseStrokeWidth before drawing.
 */
package com.midelia.capture.screenshot.utils.widgets.entity.drawable.path

import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF

import com.midelia.capture.screenshot.utils.ResourceProvider
import com.midelia.capture.screenshot.utils.widgets.entity.drawable.DrawableEntity

abstract class PathEntity(resProvider: ResourceProvider) : DrawableEntity(resProvider){

    /**
     * Raw points in touch coordinates; drawPath holds their copy after backgroundMatrix and is
     * rebuilt from them on every transformCoordinate call.
     */
    protected val path = Path()
    protected val drawPath = Path()

    init {
        with(contentPaint) {
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND

            // Khử đường gấp khúc khi vẽ
            pathEffect = CornerPathEffect(10f)
        }
    }

    override fun onEntityDrawing(start: PointF, moving: PointF) {
        // Only the first call starts the subpath at the start point; later calls just append line
        // segments to the moving point.
        if (path.isEmpty) {
            path.moveTo(start.x, start.y)
        }

        path.lineTo(moving.x, moving.y)
    }

    override fun save(outState: HashMap<String, Any>) {
        with(outState) {
            this["strokeWidth"] = contentPaint.strokeWidth
            this["drawPath"] = Path(drawPath)
        }
    }

    override fun restore(savedState: HashMap<String, Any>) {
        (savedState["strokeWidth"] as? Float)?.let {
            contentPaint.strokeWidth = it
        }

        (savedState["drawPath"] as? Path)?.let {
            drawPath.set(it)
        }
    }

    override fun drawOnBackground(canvas: Canvas) {
        // return nét vẽ về kích thước ban đầu
        drawPath.transform(inverseBackgroundMatrix)
        contentPaint.strokeWidth = baseStrokeWidth

        drawContent(canvas)
    }

    override fun transformCoordinate() {
        path.transform(backgroundMatrix, drawPath)
    }
}
