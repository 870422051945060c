/*
 * Renders a text layer into an off-screen bitmap that the entity base class then positions, scales
 * and draws. Setting the text, changing the config or flipping the border calls initBitmap, which
 * calls createTextBitmap. That step refreshes the paints, derives border geometry into
 * textBorderData, lays the text out with StaticLayout, sizes or reuses the bitmap, then draws the
 * background, border and text. The paints, path, bound and matrix fields are reused scratch
 * objects that are overwritten on every rebuild. deepCopy builds an unrendered copy, copies the
 * transform and flip state, and only then renders.
 */
package com.midelia.capture.screenshot.utils.widgets.entity.bitmap

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.TextConfig
import com.midelia.capture.screenshot.utils.ResourceProvider
import com.midelia.capture.screenshot.utils.widgets.entity.BorderAction
import com.midelia.capture.screenshot.utils.widgets.entity.BorderActionPos
import com.midelia.capture.screenshot.utils.widgets.entity.DuplicableEntity

import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Entity whose bitmap is regenerated whenever its text, config or flip position changes; lateInit
 * defers the first render so a caller can set state first.
 */
class TextEntity(
    private val textLayer: TextLayer,
    resProvider: ResourceProvider,
    canvasWidth: Int,
    canvasHeight: Int,
    lateInit: Boolean = false,
) : BitmapEntity(resProvider, canvasWidth, canvasHeight),
    DuplicableEntity {
    /**
     * Position in BorderFlipPos.values(); flipBorder advances it and keeps borderFlipPos in step
     * with it.
     */
    private var borderFlipIndex: Int = 0

    /**
     * Recomputed on every createTextBitmap and read afterwards by createCanvasBitmap and drawText,
     * so it must be set before either runs.
     */
    private var textBorderData: TextBorderData? = null

    /**
     * Fill and stroke paints share every text attribute except style, colour and stroke width, so
     * their layouts measure the same glyphs.
     */
    private val paintFill = TextPaint()
    private val paintStroke = TextPaint()

    /** Paint for the text background */
    private val textBackgroundPaint = Paint()
    private val textBorderPaint = Paint()

    /**
     * Scratch objects reused across rebuilds; textBorderBound is also overwritten by
     * getTextBorderData when it measures the vector path.
     */
    private val textBorderPath = Path()
    private val textBorderBound = RectF()
    private val textBorderMatrix = Matrix()

    private var borderFlipPos: TextConfig.BorderFlipPos = TextConfig.BorderFlipPos.BOTTOM_LEFT

    var textConfig: TextConfig
        get() = textLayer.config
        set(value) {
            // The layer's existing config is updated in place and the bitmap is rebuilt, so every
            // change is re-rendered immediately.
            textLayer.config.set(value)
            initBitmap()
        }

    var text: String
        get() = textLayer.text
        set(value) {
            textLayer.text = value
            initBitmap()
        }

    /**
     * Wraps the base class paint lazily and mutates it, adding a dash pattern of 10 on and 5 off.
     */
    override val borderPaint: Paint by lazy {
        super.borderPaint.apply {
            // Dashed border lines
            pathEffect = DashPathEffect(floatArrayOf(10F, 5F), 0F)
        }
    }

    /**
     * Built once: the base actions plus a duplicate action in the bottom-left corner.
     */
    private val permanentBorderActions by lazy {
        mutableListOf<BorderAction>().apply {
            addAll(super.borderActions)
            add(
                BorderAction(
                    tag = BorderAction.Tag.DUPLICATE,
                    icon = resProvider.getDrawableBitmap(R.drawable.ic_action_duplicate_entity),
                    pos = BorderActionPos.BOTTOM_LEFT,
                ),
            )
        }
    }

    /**
     * The flip action is offered only for the four vector-shaped borders, because only they are
     * mirrored by borderFlipPos. A new list and icon are created on every read.
     */
    override val borderActions: List<BorderAction>
        get() =
            if (textConfig.borderType in
                listOf(
                    TextConfig.BorderType.CLOUD,
                    TextConfig.BorderType.YES,
                    TextConfig.BorderType.NO,
                    TextConfig.BorderType.BYE,
                )
            ) {
                mutableListOf<BorderAction>().apply {
                    addAll(permanentBorderActions)
                    add(
                        BorderAction(
                            tag = BorderAction.Tag.FLIP_BORDER,
                            icon = resProvider.getDrawableBitmap(R.drawable.ic_action_flip_border),
                            pos = BorderActionPos.TOP_RIGHT,
                        ),
                    )
                }
            } else {
                permanentBorderActions
            }

    override fun initBitmap() {
        // Create new bitmap
        val textBitmap = createTextBitmap()
        // createCanvasBitmap may hand back the same bitmap after erasing it, so the old one is
        // recycled only when a new one was allocated.
        _bitmap?.apply {
            // Recycle the previous bitmap
            if (this != textBitmap) this.recycle()
        }

        // Caps at 1, so a bitmap wider than the canvas shrinks to fit and a narrower one is not
        // enlarged; for example, canvasWidth 1080 and a 1350-wide bitmap give 0.8.
        holyScale = Math.min(1f, canvasWidth * 1f / textBitmap.width.toFloat())

        val width = textBitmap.width.toFloat()
        val height = textBitmap.height.toFloat()
        // The corners run clockwise from top-left, and the last pair repeats the first to close
        // the outline.
        srcPoints[0] = 0f
        srcPoints[1] = 0f
        srcPoints[2] = width
        srcPoints[3] = 0f
        srcPoints[4] = width
        srcPoints[5] = height
        srcPoints[6] = 0f
        srcPoints[7] = height
        srcPoints[8] = 0f
        srcPoints[9] = 0f

        _bitmap = textBitmap
    }

    private fun createTextBitmap(): Bitmap {
        // Prepare paints
        updatePaints()

        // Prepare border for text
        textBorderData = getTextBorderData()

        // Layouts are limited to the canvas width, so text wraps only when its single-line width
        // exceeds the canvas.
        val maxTextLayoutWidth = canvasWidth

        // Width of the text on a single line
        val textWidth =
            ceil(
                maxOf(
                    paintFill.measureText(text),
                    paintStroke.measureText(text),
                ),
            ).toInt()

        val textLayoutWidth = minOf(maxTextLayoutWidth, textWidth)

        // Set alignment for the text
        val alignment = textLayer.config.textLayoutAlign
        val textLayoutFill = getStaticLayout(paintFill, textLayoutWidth, alignment)
        val textLayoutStroke = getStaticLayout(paintStroke, textLayoutWidth, alignment)

        // Height of the laid out text
        val textHeight = maxOf(textLayoutFill.height, textLayoutStroke.height)

        // Width of the laid out text
        val frameWidth = maxOf(textLayoutFill.width, textLayoutStroke.width)

        val frameHeight: Int = textHeight

        // The text size drives the bitmap size; createCanvasBitmap then enlarges it for padding
        // and border shape.
        val textBitmap = createCanvasBitmap(frameWidth.toFloat(), frameHeight.toFloat())
        val textCanvas = Canvas(textBitmap)

        // The background and border go down first so the text is painted over them.
        drawTextBackgroundAndBorder(textCanvas)
        drawText(textCanvas, frameHeight, frameWidth, textLayoutStroke, textLayoutFill)
        return textBitmap
    }

    /**
     * Must run before getTextBorderData, because contentPadding reads textBorderPaint.strokeWidth.
     */
    private fun updatePaints() {
        // Paint for inner text
        paintFill.apply {
            style = Paint.Style.FILL
            textSize = resProvider.spToPx(textConfig.textSize)
            color = textConfig.textColor
            typeface = textConfig.typeFace
            isUnderlineText = textConfig.isUnderline
            alpha = textConfig.textAlpha
            val shadowDelta = resProvider.dpToPx(textConfig.shadowDelta)
            // The shadow offset uses the same delta on both axes, so the shadow falls diagonally
            // down and right for positive values.
            setShadowLayer(
                resProvider.dpToPx(textConfig.shadowRadius),
                shadowDelta,
                shadowDelta,
                textConfig.shadowColor,
            )
        }

        // Paint for stroke of the text
        paintStroke.set(paintFill)
        // Stroke copies the whole fill paint, including size, typeface and shadow, then overrides
        // only style, colour and width.
        paintStroke.apply {
            style = Paint.Style.STROKE
            color = textConfig.strokeColor
            strokeWidth = resProvider.dpToPx(textConfig.strokeWidth)
        }

        // Paint for text border
        textBorderPaint.apply {
            style = Paint.Style.STROKE
            color = textConfig.borderColor
            strokeWidth = resProvider.dpToPx(textConfig.borderSize.toFloat())
        }

        // Paint for background of the text
        textBackgroundPaint.apply {
            color = textConfig.backgroundColorToDraw
            style = Paint.Style.FILL
        }
    }

    private fun getTextBorderData(): TextBorderData {
        val borderType = textConfig.borderType
        // Padding is TEXT_PADDING of the smaller canvas side plus the border width; for example,
        // 1080 by 1920 with a 3 px border gives 162 + 3 = 165.
        val contentPadding =
            minOf(canvasWidth, canvasHeight) * TEXT_PADDING + textBorderPaint.strokeWidth
        when (borderType) {
            TextConfig.BorderType.CLOUD,
            TextConfig.BorderType.YES,
            TextConfig.BorderType.NO,
            TextConfig.BorderType.BYE,
            -> {
                var dxRatio = 0f
                var dyRatio = 0f
                var textDyRatio = 0f
                var ratio: Float? = null
                var pathData: Path? = null

                // The else is required because the when is used as an expression; the outer branch
                // already limits borderType to the four shapes.
                val borderRes =
                    when (borderType) {
                        TextConfig.BorderType.CLOUD -> R.drawable.text_border_frame_cloud
                        TextConfig.BorderType.YES -> R.drawable.text_border_frame_yes
                        TextConfig.BorderType.NO -> R.drawable.text_border_frame_no
                        TextConfig.BorderType.BYE -> R.drawable.text_border_frame_bye
                        else -> 0
                    }

                val vectorData = resProvider.getParsedVectorPathData(borderRes)
                if (vectorData != null) {
                    vectorData.path.computeBounds(textBorderBound, true)
                    // ratio and pathData stay null unless the path parsed and has a positive
                    // height, which also avoids dividing by zero. Without them the shape border is
                    // neither sized nor drawn.
                    if (textBorderBound.height() > 0) {
                        ratio = textBorderBound.width() / textBorderBound.height()
                        pathData = vectorData.path
                    }
                }

                // dx and dy enlarge the bitmap to fit the shape's tail or decoration, and
                // textDyRatio shifts the text away from it. The sign flips with the vertical flip
                // so the text follows the bubble body. NO keeps all ratios at zero.
                when (borderType) {
                    TextConfig.BorderType.CLOUD -> {
                        dxRatio = 0.05f
                        dyRatio = 0.25f
                        textDyRatio =
                            if (borderFlipPos == TextConfig.BorderFlipPos.BOTTOM_LEFT ||
                                borderFlipPos == TextConfig.BorderFlipPos.BOTTOM_RIGHT
                            ) {
                                0.25f
                            } else {
                                -0.25f
                            }
                    }
                    TextConfig.BorderType.YES -> {
                        dxRatio = 0.25f
                        dyRatio = 0.5f
                    }
                    TextConfig.BorderType.BYE -> {
                        textDyRatio =
                            if (borderFlipPos == TextConfig.BorderFlipPos.BOTTOM_LEFT ||
                                borderFlipPos == TextConfig.BorderFlipPos.BOTTOM_RIGHT
                            ) {
                                0.125f
                            } else {
                                -0.125f
                            }
                    }
                    else -> {}
                }

                return TextBorderData(
                    contentPadding = contentPadding,
                    dxRatio = dxRatio,
                    dyRatio = dyRatio,
                    textDyRatio = textDyRatio,
                    ratio = ratio,
                    pathData = pathData,
                )
            }
            else -> {
                return TextBorderData(
                    contentPadding = contentPadding,
                )
            }
        }
    }

    /**
     * Line spacing is exactly one times the font size with no extra, and includePad reserves the
     * font's ascent and descent padding so tall glyphs are not clipped.
     */
    private fun getStaticLayout(
        textPaint: TextPaint,
        width: Int,
        textLayoutAlign: Layout.Alignment,
    ): StaticLayout =
        StaticLayout
            .Builder
            .obtain(textLayer.text, 0, textLayer.text.length, textPaint, width)
            .setAlignment(textLayoutAlign)
            .setLineSpacing(1f, 1f)
            .setIncludePad(true)
            .build()

    private fun createCanvasBitmap(
        contentWidth: Float,
        contentHeight: Float,
    ): Bitmap {
        var initWidth = contentWidth
        var initHeight = contentHeight

        // Worked example for CLOUD with 200 by 100 content, padding 50 and ratio 2. Padding gives
        // 250 by 150. The dx and dy ratios give 262.5 by 187.5. Then bw = 375 exceeds 262.5, so
        // the width becomes 375, and the result is 375 by 188.
        textBorderData?.apply {
            // Add some margins
            initWidth += contentPadding
            initHeight += contentPadding

            // Extra space required by the border shape
            initWidth += dxRatio * initWidth
            initHeight += dyRatio * initHeight

            // Grows one side so the bitmap matches the shape's aspect ratio, letting the border
            // path fill it without distortion. A side is only ever enlarged, never shrunk.
            ratio?.let {
                if (it > 1f) {
                    // Width derived from height
                    val bw = initHeight * it
                    if (bw > initWidth) {
                        initWidth = bw
                    } else {
                        initHeight = initWidth / it
                    }
                } else {
                    // Height derived from width
                    val bh = initWidth / it
                    if (bh > initHeight) {
                        initHeight = bh
                    } else {
                        initWidth = initHeight * it
                    }
                }
            }
        }

        val bitmapWidth = initWidth.roundToInt()
        val bitmapHeight = initHeight.roundToInt()
        val resultBitmap = _bitmap
        // An unchanged size reuses the current bitmap after clearing it to transparent, which
        // avoids a new allocation.
        return if (resultBitmap != null &&
            resultBitmap.width == bitmapWidth &&
            resultBitmap.height == bitmapHeight
        ) {
            resultBitmap.eraseColor(Color.TRANSPARENT)
            resultBitmap
        } else {
            Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        }
    }

    fun flipBorder() {
        // Cycles through the enum values in declaration order and wraps to the first after the
        // last, then re-renders with the new orientation.
        borderFlipIndex++
        if (borderFlipIndex >= TextConfig.BorderFlipPos.values().size) borderFlipIndex = 0
        borderFlipPos = TextConfig.BorderFlipPos.values()[borderFlipIndex]
        initBitmap()
    }

    private fun drawTextBackgroundAndBorder(canvas: Canvas) {
        // The clip bounds equal the whole bitmap here. Inset by half the stroke width keeps the
        // border line entirely inside the bitmap.
        val contentRectF = RectF(canvas.clipBounds)
        contentRectF.inset(textBorderPaint.strokeWidth / 2f, textBorderPaint.strokeWidth / 2f)
        val borderType = textConfig.borderType
        when (borderType) {
            TextConfig.BorderType.NONE -> {
                // With no border, only the background is drawn, over the full bitmap.
                canvas.drawRect(canvas.clipBounds, textBackgroundPaint)
            }
            TextConfig.BorderType.RECT,
            TextConfig.BorderType.ROUND_RECT,
            -> {
                // Corner radius relative to the content size
                val radius =
                    minOf(contentRectF.width(), contentRectF.height()) *
                        if (borderType == TextConfig.BorderType.ROUND_RECT) 0.2f else 0.1f
                canvas.drawRoundRect(
                    contentRectF,
                    radius,
                    radius,
                    textBackgroundPaint,
                )
                canvas.drawRoundRect(contentRectF, radius, radius, textBorderPaint)
            }
            else -> {
                // draw background of the text
                textBorderData?.pathData?.let { path ->
                    textBorderPath.set(path)
                    textBorderPath.computeBounds(textBorderBound, true)
                    // Fit the border path into the content rect
                    textBorderMatrix.reset()
                    // FILL stretches the path independently on each axis so it covers the content
                    // rect exactly.
                    textBorderMatrix.setRectToRect(
                        textBorderBound,
                        contentRectF,
                        Matrix.ScaleToFit.FILL,
                    )

                    // Negative scales about the rect centre mirror the fitted shape horizontally,
                    // vertically or both. BOTTOM_LEFT keeps the path's own orientation.
                    when (borderFlipPos) {
                        TextConfig.BorderFlipPos.BOTTOM_LEFT -> {
                            textBorderMatrix.postScale(1f, 1f, contentRectF.centerX(), contentRectF.centerY())
                        }
                        TextConfig.BorderFlipPos.BOTTOM_RIGHT -> {
                            textBorderMatrix.postScale(-1f, 1f, contentRectF.centerX(), contentRectF.centerY())
                        }
                        TextConfig.BorderFlipPos.TOP_LEFT -> {
                            textBorderMatrix.postScale(1f, -1f, contentRectF.centerX(), contentRectF.centerY())
                        }
                        TextConfig.BorderFlipPos.TOP_RIGHT -> {
                            textBorderMatrix.postScale(-1f, -1f, contentRectF.centerX(), contentRectF.centerY())
                        }
                    }
                    textBorderPath.transform(textBorderMatrix)

                    // The same transformed path is filled with the background colour, then stroked
                    // with the border colour.
                    canvas.drawPath(textBorderPath, textBackgroundPaint)
                    canvas.drawPath(textBorderPath, textBorderPaint)
                }
            }
        }
    }

    private fun drawText(
        canvas: Canvas,
        textHeight: Int,
        textWidth: Int,
        slStroke: StaticLayout,
        slFill: StaticLayout,
    ) {
        canvas.apply {
            save()

            // Without border data both ratios are zero, so the text is simply centred.
            val textDxRatio = textBorderData?.textDxRatio ?: 0f
            val textDyRatio = textBorderData?.textDyRatio ?: 0f

            // Free space for center text vertically
            val dy =
                (height - textHeight.toFloat() - textDyRatio * height.toFloat()) / 2f
            // Free space for center text horizontally
            val dx =
                (
                    width.toFloat() - textWidth.toFloat() +
                        textDxRatio * canvasWidth.toFloat()
                ) / 2f

            // Move text to bound's center
            translate(dx, dy)

            // Stroke first and fill second, so the fill covers the inner half of the outline and
            // the glyphs stay crisp.
            slStroke.draw(this)
            slFill.draw(this)

            // Restores the translation so later drawing on this canvas is unaffected.
            restore()
        }
    }

    override fun deepCopy(): TextEntity {
        // The config is copied so edits to the duplicate do not change this entity's text
        // settings.
        val layer =
            TextLayer(
                text = text,
                config = textLayer.config.copy(),
            )
        val instance =
            TextEntity(
                textLayer = layer,
                resProvider = resProvider,
                canvasWidth = canvasWidth,
                canvasHeight = canvasHeight,
                lateInit = true,
            )

        // lateInit delays rendering until the flip state is copied, so the duplicate's border
        // matches this one's orientation from the first render.
        instance.apply {
            setMatrix(this@TextEntity.backgroundMatrix)
            scale = this@TextEntity.scale
            xPos = this@TextEntity.xPos
            yPos = this@TextEntity.yPos
            rotationInDegrees = this@TextEntity.rotationInDegrees
            drawMatrix.set(this@TextEntity.drawMatrix)
            isInEditing = this@TextEntity.isInEditing
            borderFlipIndex = this@TextEntity.borderFlipIndex
            borderFlipPos = this@TextEntity.borderFlipPos

            // initBitmap
            initBitmap()
        }
        return instance
    }

    /**
     * Scale starts at 0.7 and is bounded to 0.1..1.
     */
    override var scale = INITIAL_SCALE

    override var scaleRange = MIN_SCALE..MAX_SCALE

    /**
     * Placed after all property initializers so the paints, scratch objects and scale already
     * exist when the first render runs.
     */
    init {
        if (!lateInit) {
            initBitmap()
        }
    }

    override fun release() {
        // Base release runs first, then the text bitmap is recycled.
        super.release()
        bitmap?.recycle()
    }

    companion object {
        /**
         * Fraction of the smaller canvas side added as margin around the text.
         */
        private const val TEXT_PADDING = 0.15f
        private const val MAX_SCALE = 1f
        private const val INITIAL_SCALE = 0.7f
        private const val MIN_SCALE = 0.1f
    }

    /**
     * Per-render border geometry. contentPadding and the dx/dy ratios enlarge the bitmap, and
     * ratio is the shape's width over height. textDxRatio and textDyRatio shift the text, and
     * pathData is the unscaled shape outline.
     */
    private data class TextBorderData(
        val contentPadding: Float = 0f,
        val dxRatio: Float = 0f,
        val dyRatio: Float = 0f,
        val textDxRatio: Float = 0f,
        val textDyRatio: Float = 0f,
        val ratio: Float? = null,
        val pathData: Path? = null,
    )
}
