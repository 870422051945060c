/*
 * Places a bitmap on a canvas using a position stored as a fraction of the canvas size, a user
 * scale, a rotation and two flip flags, and rebuilds one draw matrix from these on demand.
 * updateMatrix applies these properties on top of either the background matrix (on-screen drawing,
 * hit testing, border) or the identity matrix (drawing onto the background image).
 * transformCoordinate maps the subclass-filled srcPoints through that matrix into corners pA to
 * pD, which feed the border path, hit testing and action icon placement. Subclasses must set
 * holyScale and srcPoints in initBitmap before the matrix means anything.
 */
package com.midelia.capture.screenshot.utils.widgets.entity.bitmap

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.utils.ResourceProvider
import com.midelia.capture.screenshot.utils.mapPointF
import com.midelia.capture.screenshot.utils.pointInTriangle
import com.midelia.capture.screenshot.utils.toSoftwareBitmap
import com.midelia.capture.screenshot.utils.widgets.entity.BorderAction
import com.midelia.capture.screenshot.utils.widgets.entity.BorderActionPos
import com.midelia.capture.screenshot.utils.widgets.entity.Entity

abstract class BitmapEntity(
  resProvider: ResourceProvider,
  val canvasWidth: Int,
  val canvasHeight: Int
) : Entity(resProvider) {

  protected open var _bitmap: Bitmap? = null

  val bitmap: Bitmap? get() = _bitmap

  // holy scale is the scale factor that fits the current bitmap into the canvas
  protected var holyScale = 0f

  /**
   * The top-left offset as a fraction of canvas width and height, so 0.5 is half the canvas;
   * translate divides pixel deltas by the canvas size to stay in this unit.
   */
  protected var xPos = 0f
  protected var yPos = 0f
  open val scaleRange: ClosedFloatingPointRange<Float> = MIN_SCALE..MAX_SCALE
  /**
   * Multiplies holyScale around the center; postScale keeps it inside scaleRange, but a direct
   * assignment is not checked.
   */
  open var scale = INITIAL_ENTITY_SCALE
  protected var rotationInDegrees = 0f

  private var isFlipHorizontal = false
  private var isFlipVertical = false

  fun changeOpacity(opacity: Int) {
    contentPaint.alpha = opacity
  }

  fun flipVertically() {
    isFlipVertical = !isFlipVertical
  }

  fun flipHorizontally() {
    isFlipHorizontal = !isFlipHorizontal
  }

  /**
   * Center in background pixels, ignoring scale because scale is applied around this same point:
   * xPos 0.1 on a 1000-wide canvas, a 400-wide bitmap and holyScale 2.5 give 100 + 400 * 2.5 * 0.5
   * = 600.
   */
  val absoluteCenter: PointF
    get() {
      val absoluteX = xPos * canvasWidth
      val absoluteY = yPos * canvasHeight
      val centerX = absoluteX + width * holyScale * 0.5f
      val centerY = absoluteY + height * holyScale * 0.5f
      return PointF(centerX, centerY)
    }

  protected val drawMatrix = Matrix()
  private val pA = PointF()
  private val pB = PointF()
  private val pC = PointF()
  private val pD = PointF()

  /**
   * Holds five x,y pairs, but only the first four mapped points are read as corners.
   */
  private val destPoints = FloatArray(10)
  protected val srcPoints = FloatArray(10)

  private val borderPath = Path()
  /**
   * pA to pD and borderPath are refreshed only here, so this must run before drawBorder or
   * mapActionPosToPointF; the corners are in screen space because the background matrix is the
   * base.
   */
  override fun transformCoordinate() {
    // update matrix
    updateMatrix(backgroundMatrix)

    // create vertices base on matrix
    drawMatrix.mapPoints(destPoints, srcPoints)
    pA.x = destPoints[0]
    pA.y = destPoints[1]
    pB.x = destPoints[2]
    pB.y = destPoints[3]
    pC.x = destPoints[4]
    pC.y = destPoints[5]
    pD.x = destPoints[6]
    pD.y = destPoints[7]

    borderPath.reset()
    borderPath.moveTo(pA.x, pA.y)
    borderPath.lineTo(pB.x, pB.y)
    borderPath.lineTo(pC.x, pC.y)
    borderPath.lineTo(pD.x, pD.y)
    borderPath.lineTo(pA.x, pA.y)
    borderPath.close()
  }

  override val borderActions: List<BorderAction> by lazy {
    listOf(
      BorderAction(
        tag = BorderAction.Tag.RESIZE,
        icon = resProvider.getDrawableBitmap(R.drawable.ic_action_zoom_entity),
        pos = BorderActionPos.BOTTOM_RIGHT
      ),
      BorderAction(
        tag = BorderAction.Tag.DELETE,
        icon = resProvider.getDrawableBitmap(R.drawable.ic_action_delete_entity),
        pos = BorderActionPos.TOP_LEFT
      )
    )
  }

  override fun isPointOnEntity(point: PointF): Boolean {
    transformCoordinate()
    // Splits the quad along its A-C diagonal into two triangles; the corners are refreshed first
    // so a moved entity is tested where it now is.
    return point.pointInTriangle(pA, pB, pC) || point.pointInTriangle(pA, pD, pC)
  }

  override fun drawContent(canvas: Canvas) {
    _bitmap?.let {
      // Uses drawMatrix as last built; the matrix is not rebuilt here.
      canvas.drawBitmap(it.toSoftwareBitmap(), drawMatrix, contentPaint)
    }
  }

  override fun drawBorder(canvas: Canvas) {
    canvas.drawPath(borderPath, borderPaint)
  }

  /**
   * The saved state map is not read; only the matrix is rebuilt against the background.
   */
  override fun restore(savedState: HashMap<String, Any>) {
    updateMatrix(backgroundMatrix)
  }

  /**
   * Built from identity so the bitmap lands in image coordinates without the view transform;
   * drawMatrix keeps this until transformCoordinate or restore rebuilds it.
   */
  override fun drawOnBackground(canvas: Canvas) {
    updateMatrix()
    _bitmap?.let {
      canvas.drawBitmap(it.toSoftwareBitmap(), drawMatrix, contentPaint)
    }
  }

  protected val width: Int
    get() = _bitmap?.width ?: 0

  protected val height: Int
    get() = _bitmap?.height ?: 0

  fun updateBitmap(bitmap: Bitmap) {
    _bitmap = bitmap
    // initBitmap must run before updateMatrix because it recomputes holyScale and srcPoints for
    // the new size.
    initBitmap()
    updateMatrix(backgroundMatrix)
  }

  override fun mapActionPosToPointF(actionPos: BorderActionPos, iconDiameter: Int): PointF {
    return when (actionPos) {
      // A flip mirrors the corners. A horizontal flip swaps A with B and D with C, a vertical flip
      // swaps A with D and B with C, and both flips give the opposite corner. The returned PointF
      // is the shared corner field itself.
      BorderActionPos.TOP_LEFT -> if (isFlipHorizontal && isFlipVertical) pC else if (isFlipVertical) pD else if (isFlipHorizontal) pB else pA
      BorderActionPos.TOP_RIGHT -> if (isFlipHorizontal && isFlipVertical) pD else if (isFlipVertical) pC else if (isFlipHorizontal) pA else pB
      BorderActionPos.BOTTOM_RIGHT -> if (isFlipHorizontal && isFlipVertical) pA else if (isFlipVertical) pB else if (isFlipHorizontal) pD else pC
      BorderActionPos.BOTTOM_LEFT -> if (isFlipHorizontal && isFlipVertical) pB else if (isFlipVertical) pA else if (isFlipHorizontal) pC else pD
      else -> throw IllegalArgumentException("Not support $actionPos for this entity")
    }
  }

  override fun translate(delta: PointF) {
    postTranslate(delta.x / canvasWidth, delta.y / canvasHeight)
  }

  fun postRotate(rotationDegreesDelta: Float) {
    // Kotlin % keeps the sign of the dividend: -30 plus -350 is -380, which becomes -20, so the
    // value stays between -360 and 360.
    rotationInDegrees = (rotationInDegrees + rotationDegreesDelta) % 360
  }

  fun postScale(scaleDiff: Float) {
    val newScale = scale + scaleDiff
    // An out-of-range step is dropped, not clamped: at scale 0.98, a step of +0.05 gives 1.03, so
    // scale stays 0.98.
    if (newScale !in scaleRange) {
      return
    }
    scale = newScale
  }

  fun moveCenterTo(point: PointF) {
    // The screen point is mapped back through the inverse background matrix so it can be compared
    // with absoluteCenter, which is in background coordinates.
    inverseBackgroundMatrix.mapPointF(point)
    val center = absoluteCenter
    postTranslate(
      (point.x - center.x) / canvasWidth,
      (point.y - center.y) / canvasHeight
    )
  }

  fun reset() {
    // Flips, opacity and the bitmap are left unchanged.
    rotationInDegrees = 0f
    scale = INITIAL_ENTITY_SCALE
    xPos = 0f
    yPos = 0f
  }

  private fun postTranslate(dX: Float, dY: Float) {
    xPos += dX
    yPos += dY
  }

  // updating matrix from base matrix (used for resizing, using background matrix from render)
  // use null to update from identity matrix (used for drawing on the background)
  private fun updateMatrix(baseMatrix: Matrix? = null) {
    baseMatrix?.let {
      drawMatrix.set(baseMatrix)
    } ?: kotlin.run {
      drawMatrix.reset()
    }
    val absoluteX = xPos * canvasWidth
    val absoluteY = yPos * canvasHeight
    val centerX = absoluteX + width * holyScale * 0.5f
    val centerY = absoluteY + height * holyScale * 0.5f

    // merge entity scale properties
    var mergeRotationInDegrees = rotationInDegrees
    var mergeScaleX = scale
    var mergeScaleY = scale
    // The mirror is applied after the rotation and reverses its direction, so the angle is negated
    // to keep the on-screen turn. Two flips negate it twice, which leaves 30 degrees as 30.
    if (isFlipHorizontal) {
      mergeRotationInDegrees *= -1f
      mergeScaleX *= -1f
    }
    if (isFlipVertical) {
      mergeRotationInDegrees *= -1f
      mergeScaleY *= -1f
    }

    drawMatrix.preScale(
      mergeScaleX,
      mergeScaleY,
      centerX,
      centerY
    )
    drawMatrix.preRotate(mergeRotationInDegrees, centerX, centerY)
    drawMatrix.preTranslate(absoluteX, absoluteY)
    drawMatrix.preScale(holyScale, holyScale)
  }

  abstract fun initBitmap()

  companion object {
    // A new or reset entity appears at one fifth of its fitted size; MAX_SCALE caps it at the
    // fitted size.
    const val INITIAL_ENTITY_SCALE = 0.2f

    const val MIN_SCALE = 0.06f
    const val MAX_SCALE = 1f
  }
}
