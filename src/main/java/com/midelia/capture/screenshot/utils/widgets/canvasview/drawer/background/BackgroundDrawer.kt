/*
 * Pans and pinch-zooms a background bitmap inside the canvas view. A base matrix fits the bitmap
 * centered into the view, and a transform matrix collects the user's gestures. Their product is
 * clamped so the image stays centered or fills the view, then copied into the public matrix and
 * its inverse whenever it changes. Touch events always go to the scale detector, and go to the
 * drag detector only when the drawer is active or several fingers are down. The listener hears
 * when a gesture begins, after each applied change, and when it ends. Both the view size and the
 * bitmap must be set before the fit means anything.
 */
package com.midelia.capture.screenshot.utils.widgets.canvasview.drawer.background

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import com.midelia.capture.screenshot.utils.getScale
import com.midelia.capture.screenshot.utils.sizeRect
import com.midelia.capture.screenshot.utils.toSoftwareBitmap
import com.midelia.capture.screenshot.utils.widgets.canvasview.CanvasView
import com.midelia.capture.screenshot.utils.widgets.canvasview.drawer.Drawer
import com.midelia.capture.screenshot.utils.widgets.gestures.DragGestureDetector

class BackgroundDrawer(ctx: Context, private val listener: OnBackgroundChangeListener) :
    Drawer(CanvasView.EditingMode.IDLE) {

    companion object {
        /**
         * These bounds apply to the zoom of transformMatrix relative to the fitted base. A zoom of
         * 1 is the fitted size, so the user can never zoom out below the fit, and 4 is the largest
         * zoom.
         */
        private const val MIN_BG_ZOOM = 1F
        private const val MAX_BG_ZOOM = 4F
    }

    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    private val baseMatrix = Matrix()
    private val transformMatrix = Matrix()
    private val tempMatrix = Matrix()
    private val displayRect = RectF()
    private val dragGestureDetector = DragGestureDetector(ctx, DragListener())
    private val scaleGestureDetector = ScaleGestureDetector(ctx, ScaleListener())
    /**
     * This is the bitmap-to-view mapping last reported to the listener, and inverseMatrix maps
     * view coordinates back into bitmap coordinates.
     */
    val matrix = Matrix()
    val inverseMatrix = Matrix()

    override fun newBackgroundBitmap(bitmap: Bitmap) {
        super.newBackgroundBitmap(bitmap)
        // A new bitmap discards the previous pan and zoom before it is refitted.
        transformMatrix.reset()
        updateBaseBackgroundMatrix()
    }

    fun onViewSizeChanged(w: Int, h: Int) {
        viewWidth = w
        viewHeight = h
        updateBaseBackgroundMatrix()
    }

    fun onTouchEvent(e: MotionEvent) {
        scaleGestureDetector.onTouchEvent(e)

        // When the drawer is not active, one-finger moves are ignored and left to other tools,
        // while multi-finger gestures still pan the background.
        if (isActive)
            dragGestureDetector.onTouchEvent(e)
        else if (e.pointerCount > 1) {
            dragGestureDetector.onTouchEvent(e)
        }
    }

    fun drawBackground(canvas: Canvas) {
        // Drawing goes through the public matrix, so it shows only transforms that passed the
        // bounds check.
        backgroundBitmap?.let { canvas.drawBitmap(it.toSoftwareBitmap(), matrix, null) }
    }

    /**
     * Clears every pixel outside the displayed bitmap bounds to transparent, which erases anything
     * drawn beyond the background.
     */
    fun drawOverlay(canvas: Canvas) {
        getDisplayRect()?.let {
            canvas.save()
            // clipOutRect exists from API 26 on, and older versions get the same clip through the
            // DIFFERENCE region op.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas.clipOutRect(it)
            } else {
                @Suppress("DEPRECATION")
                canvas.clipRect(it, Region.Op.DIFFERENCE)
            }
            canvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR)
            canvas.restore()
        }
    }

    private fun updateBaseBackgroundMatrix() {
        val bitmap = backgroundBitmap ?: return

        baseMatrix.reset()
        val bRect = RectF(bitmap.sizeRect())
        val ivRect = RectF(0F, 0F, viewWidth.toFloat(), viewHeight.toFloat())

        // CENTER scales uniformly so the whole bitmap fits. For example, a 1000x500 bitmap in a
        // 500x500 view becomes 500x250 with its top at 125.
        baseMatrix.setRectToRect(bRect, ivRect, Matrix.ScaleToFit.CENTER)
        checkMatrixAndDisplay()
    }

    // Keeps the background centered when smaller than the view and without gaps when larger
    private fun checkMatrixBounds(): Boolean {
        // Without a bitmap nothing is corrected, and false stops the update.
        val rect = getDisplayRect() ?: return false

        val height = rect.height()
        val width = rect.width()
        var deltaX = 0F
        var deltaY = 0F

        // Check vertical bounds
        if (height <= viewHeight) {
            // For example, with a view height of 800 and an image 600 tall whose top is at 50,
            // deltaY = 100 - 50 = 50, which moves the top to 100.
            deltaY = (viewHeight - height) / 2 - rect.top
        } else if (rect.top > 0) {
            // When the image is taller than the view, a gap at the top or bottom is pulled back to
            // the edge, so no empty band shows.
            deltaY = -rect.top
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom
        }

        // Check horizontal bounds
        if (width <= viewWidth) {
            deltaX = (viewWidth - width) / 2 - rect.left
        } else if (rect.left > 0) {
            deltaX = -rect.left
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right
        }

        // The correction is stored in transformMatrix, so later gestures start from the clamped
        // position.
        transformMatrix.postTranslate(deltaX, deltaY)

        return true
    }

    private fun getDisplayRect(): RectF? {
        backgroundBitmap?.let {
            // displayRect is a shared field that is overwritten on every call, so callers must not
            // hold the returned rect.
            displayRect.set(0F, 0F, it.width.toFloat(), it.height.toFloat())
            getDrawMatrix().mapRect(displayRect)
            return displayRect
        }
        return null
    }

    private fun checkMatrixAndDisplay() {
        if (checkMatrixBounds()) {
            checkMatrixChanged(getDrawMatrix())
        }
    }

    private fun getDrawMatrix(): Matrix {
        // The fit is applied first and the user transform after it, so gestures act in view
        // coordinates. tempMatrix is reused, so the result is only valid until the next call.
        tempMatrix.set(baseMatrix)
        tempMatrix.postConcat(transformMatrix)
        return tempMatrix
    }

    private fun checkMatrixChanged(matrix: Matrix?) {
        // An identity matrix is treated like null, and set(null) resets to identity. The listener
        // therefore fires only on a real change.
        val m = if (matrix != null && matrix.isIdentity) null else matrix
        if ((m == null && !this.matrix.isIdentity) || (m != null && this.matrix != m)) {
            this.matrix.set(m)
            // The inverse is recomputed together with the matrix, so the two always match.
            this.matrix.invert(this.inverseMatrix)

            listener.onBackgroundChanging(this)
        }
    }

    //
    // Gesture handling
    //

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        /**
         * Storing the previous focus point lets moving fingers during a pinch also pan by the
         * focus shift.
         */
        private var lastFocusX: Float = 0F
        private var lastFocusY: Float = 0F

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            lastFocusX = detector.focusX
            lastFocusY = detector.focusY

            listener.onBackgroundBeginChange(this@BackgroundDrawer)
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val factor = detector.scaleFactor
            // Non-finite factors are skipped because they would corrupt the matrix.
            if (factor.isNaN() || factor.isInfinite()) return false
            if (factor >= 0) {
                val focusX = detector.focusX
                val focusY = detector.focusY

                handleScale(factor, focusX, focusY, focusX - lastFocusX, focusY - lastFocusY)

                lastFocusX = detector.focusX
                lastFocusY = detector.focusY
            }
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            super.onScaleEnd(detector)

            listener.onBackgroundChanged()
        }

        private fun handleScale(factor: Float, focusX: Float, focusY: Float, dx: Float = 0F, dy: Float = 0F) {
            transformMatrix.postScale(factor, factor, focusX, focusY)

            // For example, a current scale of 3.5 times a factor of 1.5 gives 5.25, and scaleDiff
            // = 4 / 5.25 ≈ 0.762 brings it back to 4 around the same focus.
            val currScale = transformMatrix.getScale()
            val targetScale = when {
                currScale > MAX_BG_ZOOM -> MAX_BG_ZOOM
                currScale < MIN_BG_ZOOM -> MIN_BG_ZOOM
                else -> currScale
            }
            val scaleDiff = targetScale / currScale
            transformMatrix.postScale(scaleDiff, scaleDiff, focusX, focusY)
            // The pan from focus movement is applied after the zoom clamp, and bounds are checked
            // once for both.
            transformMatrix.postTranslate(dx, dy)
            checkMatrixAndDisplay()
        }
    }

    private inner class DragListener : DragGestureDetector.SimpleOnDragGestureListener() {
        override fun onDragBegin(detector: DragGestureDetector): Boolean {
            // While a pinch runs, the scale listener has already reported the start, so the drag
            // does not report it again.
            if (!scaleGestureDetector.isInProgress)
                listener.onBackgroundBeginChange(this@BackgroundDrawer)
            return true
        }

        override fun onDrag(detector: DragGestureDetector): Boolean {
            if (!scaleGestureDetector.isInProgress) {
                val delta = detector.delta
                transformMatrix.postTranslate(delta.x, delta.y)
                checkMatrixAndDisplay()
            }
            return true
        }

        override fun onDragEnd(detector: DragGestureDetector) {
            super.onDragEnd(detector)
            // The end is also reported only for a plain drag, because a running pinch reports its
            // own end.
            if (!scaleGestureDetector.isInProgress) listener.onBackgroundChanged()
        }
    }

    /**
     * onBackgroundBeginChange comes once at the start of a gesture, onBackgroundChanging after
     * each change to the applied matrix, and onBackgroundChanged when the gesture ends.
     */
    interface OnBackgroundChangeListener {
        fun onBackgroundBeginChange(drawer: BackgroundDrawer)
        fun onBackgroundChanging(drawer: BackgroundDrawer)
        fun onBackgroundChanged()
    }
}
