/*
 * Shows a bitmap inside a FrameLayout and lets the user trim it along one axis by dragging crop
 * edges. Vertical views move the top and bottom edges; horizontal views move the left and right
 * edges. Single-finger touches go through DragGestureDetector to dragListener, which moves the
 * touched edge of cropData.cropRect. updateCropMode then commits, undoes or resets that rectangle,
 * resizing the view to the latest committed one. onDraw shifts the bitmap by the sum of all
 * committed offsets and, while CROPPING, dims everything outside cropRect and draws dashed edges
 * with handle icons.
 */
package com.midelia.capture.screenshot.utils.widgets.collage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap

import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.domain.models.collage.CollageCropData
import com.midelia.capture.screenshot.domain.models.collage.RectPosition
import com.midelia.capture.screenshot.ui.edit.collagephoto.CollagePhotoFragment
import com.midelia.capture.screenshot.utils.toSoftwareBitmap
import com.midelia.capture.screenshot.utils.widgets.gestures.DragGestureDetector

import kotlin.random.Random

import timber.log.Timber

class AutoCropImageView : FrameLayout {

    /**
     * Holds the live cropRect and the list of committed rectangles that onDraw and updateCropMode
     * read.
     */
    var cropData = CollageCropData()

    /**
     * Told on each drag start whether the touch landed on a crop edge.
     */
    var listener: IOnTouchCropView? = null

    private var cropMode: CropMode = CropMode.NONE

    private var orientation: CollagePhotoFragment.Direction =
        CollagePhotoFragment.Direction.VERTICAL

    /**
     * Assigning records the bitmap's size in bitmapRect and adds a copy of bitmapRect to cropData.
     * With null, bitmapRect keeps its previous size.
     */
    var bgBitmap: Bitmap? = null
        set(value) {
            field = value
            value?.let {
                bitmapRect.set(0, 0, it.width, it.height)
            }
            cropData.addToSet(RectF(bitmapRect))
            invalidate()
        }

    private var canvasWidth = 0

    private var canvasHeight = 0

    /**
     * Blocks a second stitch until an UNDO clears it.
     */
    private var isStitch = false
    /**
     * Lazy, so each edge is drawn once from the height at first use and reused by every later
     * stitch. Random.nextInt(20, height - 20) throws unless height exceeds 40; for height 500 the
     * value lies in 20 until 480.
     */
    private val topStitch by lazy {
        Random.nextInt(STITCH_THRESHOLD, height - STITCH_THRESHOLD).toFloat()
    }
    private val bottomStitch by lazy {
        Random.nextInt(STITCH_THRESHOLD, height - STITCH_THRESHOLD).toFloat()
    }

    /**
     * Same as the vertical pair but uses the view width.
     */
    private val leftStitch by lazy {
        Random.nextInt(STITCH_THRESHOLD, width - STITCH_THRESHOLD).toFloat()
    }
    private val rightStitch by lazy {
        Random.nextInt(STITCH_THRESHOLD, width - STITCH_THRESHOLD).toFloat()
    }


    private var blackTransColor = context.getColor(R.color.black_alpha_128)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, CollagePhotoFragment.Direction.VERTICAL)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, CollagePhotoFragment.Direction.VERTICAL)
    }

    constructor(
        context: Context,
        direction: CollagePhotoFragment.Direction
    ) : super(context) {
        init(context, direction)
    }

    /**
     * Drawing waits on canvasWidth, so the bitmap is not painted until this first runs. cropData
     * is rescaled to the new size here as well.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        Timber.e("onSizeChanged $tag $w and $h")
        canvasWidth = w
        canvasHeight = h
        bgBitmap?.let { updateBaseBackgroundMatrix(it, Size(canvasWidth, canvasHeight)) }
        cropData.resize(w, h)
        invalidate()
    }

    /**
     * Recycles the bitmap and clears it through the setter; onDraw also checks isRecycled before
     * drawing.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        bgBitmap?.recycle()
        bgBitmap = null
    }

    /**
     * Scales the bitmap to fill the view width about the view centre; for a 1080-wide view and a
     * 540-wide bitmap the scale is 2. setScale replaces the translation set just before it.
     */
    private fun updateBaseBackgroundMatrix(
        imageBitmap: Bitmap,
        dstSize: Size,
    ) {
        val viewWidth = dstSize.width
        val childWidth = imageBitmap.width
        val childHeight = imageBitmap.height
        val w = viewWidth.toFloat()
        val h = dstSize.height.toFloat()
        val bgScale = w / childWidth

        bgMatrix.reset()
        bgMatrix.setTranslate(0f, 0f)
        bgMatrix.setScale(bgScale, bgScale, w / 2, h / 2)
    }

    /**
     * setWillNotDraw(false) is needed because a FrameLayout skips onDraw by default. The listener
     * fields used here are already initialised, since the class body runs before the constructor
     * body.
     */
    fun init(context: Context, direction: CollagePhotoFragment.Direction) {
        cropDownIcon =
            AppCompatResources.getDrawable(
                context,
                R.drawable.ic_top_crop
            )?.toBitmap()
        cropUpIcon =
            AppCompatResources.getDrawable(
                context,
                R.drawable.ic_bottom_crop
            )?.toBitmap()
        orientation = direction
        setWillNotDraw(false)
        dragEntityDetector = DragGestureDetector(context, dragListener)
        setOnTouchListener(onTouchListener)
    }

    /**
     * Moves both edges on the current axis to the lazy random positions, the smaller one taking
     * the top or left edge. Returns false without changing anything if a stitch is already in
     * place.
     */
    fun stitch(): Boolean {

        if (isStitch) {
            return false
        }
        if (orientation == CollagePhotoFragment.Direction.VERTICAL) {
            cropData.updateRect(
                RectPosition.TOP,
                minOf(topStitch, bottomStitch) - cropData.cropRect.top
            )
            cropData.updateRect(
                RectPosition.BOTTOM,
                maxOf(topStitch, bottomStitch) - cropData.cropRect.bottom
            )
        } else {
            cropData.updateRect(
                RectPosition.LEFT,
                minOf(leftStitch, rightStitch) - cropData.cropRect.left
            )
            cropData.updateRect(
                RectPosition.RIGHT,
                maxOf(leftStitch, rightStitch) - cropData.cropRect.right
            )
        }
        isStitch = true
        return true
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Inside the let, the recycled-bitmap return leaves onDraw entirely, so the crop overlay
        // is skipped too.
        if (canvasWidth != 0) {
            bgBitmap?.let { bitmap ->
                if (bitmap.isRecycled) {
                    return
                }

                // Shift the bitmap by the sum of all applied crop offsets
                val offsetY = if (orientation == CollagePhotoFragment.Direction.VERTICAL) {
                    // Example: committed tops of 0, 30 and 50 give 80, so the bitmap is drawn at y
                    // = -80 and only the kept part shows.
                    cropData.cropRectList.map { it.top }.sum()
                } else {
                    cropData.cropRectList.map { it.left }.sum()
                }
                if (orientation == CollagePhotoFragment.Direction.VERTICAL) {
                    canvas.drawBitmap(
                        bitmap.toSoftwareBitmap(),
                        0f,
                        bitmapRect.top - offsetY,
                        null
                    )
                } else {
                    canvas.drawBitmap(
                        bitmap.toSoftwareBitmap(),
                        bitmapRect.left - offsetY,
                        0f,
                        null
                    )
                }
            }
        }

        // The overlay appears only while CROPPING; APPLY and UNDO redraw just the bitmap.
        if (cropMode == CropMode.CROPPING) {
            drawCropRect(canvas)
            if (orientation == CollagePhotoFragment.Direction.VERTICAL) {
                drawTopLine(canvas)
                drawBottomLine(canvas)
            } else {
                drawLeftLine(canvas)
                drawRightLine(canvas)
            }
        }
    }

    private val bgMatrix = Matrix()
    private val bmMatrix = Matrix()
    private val bitmapRect = Rect()
    private var cropDownIcon: Bitmap? = null
    private var cropUpIcon: Bitmap? = null

    private val fillPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        color = blackTransColor
    }

    /**
     * Fills the whole view with translucent black except cropRect. API 26 and later use
     * clipOutRect; older versions use an XOR region clip.
     */
    private fun drawCropRect(canvas: Canvas) {
        canvas.save()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipOutRect(cropData.cropRect)
        } else {
            canvas.clipRect(cropData.cropRect, Region.Op.XOR)
        }
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), fillPaint)
        canvas.restore()
    }

    /**
     * NONE resets cropData. APPLY commits a copy of cropRect. UNDO drops the last committed rect
     * and allows stitching again. After APPLY or UNDO, the view's height (vertical) or width
     * (horizontal) is set from the last committed rect, truncated to an int, so 300.7 becomes 300.
     * This needs layoutParams, which exist once the view has a parent.
     */
    fun updateCropMode(cropMode: CropMode) {
        this.cropMode = cropMode
        when (cropMode) {
            CropMode.NONE -> {
                cropData.reset()
            }
            CropMode.APPLY -> {
                cropData.addToSet(RectF(cropData.cropRect))
                cropData.cropRectList.lastOrNull()?.let {
                    if (orientation == CollagePhotoFragment.Direction.VERTICAL) {
                        this.layoutParams.height = it.height().toInt()
                    } else {
                        this.layoutParams.width = it.width().toInt()
                    }
                    requestLayout()
                }
            }
            CropMode.UNDO -> {
                isStitch = false
                cropData.removeFromSet()
                cropData.cropRectList.lastOrNull()?.let {
                    if (orientation == CollagePhotoFragment.Direction.VERTICAL) {
                        this.layoutParams.height = it.height().toInt()
                    } else {
                        this.layoutParams.width = it.width().toInt()
                    }
                    requestLayout()
                }
            }

            else -> {}
        }
        invalidate()
    }

    private val dashPaint = Paint().apply {
        color = context.getColor(R.color.blue_solid)
        style = Paint.Style.STROKE
        strokeWidth = context.resources.getDimension(R.dimen.dp_2)
        val dashWidth = context.resources.getDimension(R.dimen.dp_10)
        pathEffect = DashPathEffect(floatArrayOf(dashWidth, dashWidth), 0f)
    }

    /**
     * The icon is centred on half the crop width, measured from x = 0 rather than from
     * cropRect.left, and its top sits on the top edge.
     */
    private fun drawTopLine(canvas: Canvas) {
        cropDownIcon?.let {
            canvas.drawBitmap(
                it.toSoftwareBitmap(),
                (cropData.cropRect.width() / 2) - (it.width / 2).toFloat(),
                cropData.cropRect.top,
                null
            )
        }
        canvas.drawLine(
            cropData.cropRect.left,
            cropData.cropRect.top,
            cropData.cropRect.right,
            cropData.cropRect.top,
            dashPaint
        )
    }

    /**
     * Rotating -90 about the origin maps the icon into x 0..iconHeight and y -iconWidth..0. The
     * translation then places it just right of the left edge, ending at half the crop height.
     */
    private fun drawLeftLine(canvas: Canvas) {
        cropDownIcon?.let {
            bmMatrix.reset()
            bmMatrix.postRotate(-90f)
            bmMatrix.postTranslate(
                cropData.cropRect.left,
                (cropData.cropRect.height() / 2f)
            )
            canvas.drawBitmap(
                it.toSoftwareBitmap(),
                bmMatrix,
                null
            )
        }
        canvas.drawLine(
            cropData.cropRect.left,
            cropData.cropRect.top,
            cropData.cropRect.left,
            cropData.cropRect.bottom,
            dashPaint
        )
    }

    /**
     * Subtracting the icon height keeps the rotated icon inside the right edge instead of past it.
     */
    private fun drawRightLine(canvas: Canvas) {
        cropUpIcon?.let {
            bmMatrix.reset()
            bmMatrix.postRotate(-90f)
            bmMatrix.postTranslate(
                cropData.cropRect.right - it.height,
                (cropData.cropRect.height() / 2f)
            )
            canvas.drawBitmap(
                it.toSoftwareBitmap(),
                bmMatrix,
                null
            )
        }
        canvas.drawLine(
            cropData.cropRect.right,
            cropData.cropRect.top,
            cropData.cropRect.right,
            cropData.cropRect.bottom,
            dashPaint
        )
    }

    /**
     * The icon's bottom sits on the bottom edge, so it stays inside the crop area.
     */
    private fun drawBottomLine(canvas: Canvas) {
        cropUpIcon?.let {
            canvas.drawBitmap(
                it.toSoftwareBitmap(),
                (cropData.cropRect.width() / 2) - (it.width / 2).toFloat(),
                cropData.cropRect.bottom - it.height,
                null
            )
        }
        canvas.drawLine(
            cropData.cropRect.left,
            cropData.cropRect.bottom,
            cropData.cropRect.right,
            cropData.cropRect.bottom,
            dashPaint
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }

    private lateinit var dragEntityDetector: DragGestureDetector

    /**
     * Only single-pointer events reach the drag detector; multi-touch returns false and is not
     * consumed.
     */
    private val onTouchListener = View.OnTouchListener { _, motionEvent ->
        if (motionEvent.pointerCount < 2) {
            return@OnTouchListener dragEntityDetector.onTouchEvent(motionEvent)
        }
        false
    }

    private val dragListener: DragGestureDetector.OnDragGestureListener =
        object : DragGestureDetector.SimpleOnDragGestureListener() {
            // The edge picked at drag start; every later onDrag in the same gesture moves this
            // edge.
            var currentPos: RectPosition = RectPosition.NONE
            // Any mode except NONE accepts drags. cropData.isInsideRect maps the first touch point
            // to an edge, and the listener hears whether one was hit.
            override fun onDragBegin(detector: DragGestureDetector): Boolean {
                if (cropMode == CropMode.NONE) {
                    return false
                }
                detector.getFirstTouch()?.let {
                    currentPos = cropData.isInsideRect(it)
                    listener?.onCroppingListener(currentPos != RectPosition.NONE)
                }
                return true
            }

            // Passes only the movement along the crop axis (y for vertical, x for horizontal) to
            // cropData, then redraws.
            override fun onDrag(detector: DragGestureDetector): Boolean {
                if (cropMode == CropMode.NONE) {
                    return false
                }
                if (orientation == CollagePhotoFragment.Direction.VERTICAL) {
                    cropData.updateRect(currentPos, detector.delta.y)
                } else {
                    cropData.updateRect(currentPos, detector.delta.x)
                }
                invalidate()
                return true
            }

            override fun onDragEnd(detector: DragGestureDetector) {

            }
        }

    companion object {
        /**
         * Stitch positions stay at least this many pixels from either end of the view.
         */
        const val STITCH_THRESHOLD = 20
    }
}
