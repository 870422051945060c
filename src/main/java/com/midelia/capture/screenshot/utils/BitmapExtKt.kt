/*
 * Bitmap helpers for sizing, copying and image effects. Each effect (blur, pixelated, triangle)
 * reads the receiver's pixels and paints into a new blank ARGB_8888 bitmap from cloneSize, so the
 * source bitmap is left unchanged. Blur is built from separable box passes: a private helper
 * writes its output transposed, so the same row routine also handles columns. Triangle builds a
 * jittered point grid, splits each cell into two triangles and fills each triangle with one
 * sampled color.
 */
package com.midelia.capture.screenshot.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.os.Build
import kotlin.math.PI
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

fun Bitmap.sizeRect(): Rect {
  return Rect(0, 0, width, height)
}

fun Bitmap.cloneSize(): Bitmap {
  return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
}

/**
 * Returns null when config is null; otherwise returns a copy with the same config and mutability.
 */
fun Bitmap.copy(): Bitmap? {
  return config?.let { config ->
    copy(config, isMutable)
  }
}

/**
 * Height keeps the aspect ratio as size / (width / height), truncated. Example: 1000x500 with size
 * 200 gives 200x100.
 */
fun Bitmap.scaleWidthToSize(size: Int): Bitmap {
  return Bitmap.createScaledBitmap(
      this,
      size,
      (size * 1.0f / (width * 1.0f / height.toFloat())).toInt(),
      true
  )
}

/**
 * Before API O, or for any config other than HARDWARE, the receiver itself is returned, not a
 * copy.
 */
fun Bitmap.toSoftwareBitmap(): Bitmap {
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
      this.config == Bitmap.Config.HARDWARE
  ) {
    val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawBitmap(this, 0f, 0f, null)
    return bitmap
  } else {
    return this
  }
}

fun Bitmap.blur(radius: Int): Bitmap {
  val pix = IntArray(width * height)
  val pix2 = IntArray(width * height)
  val bitmap = cloneSize()
  getPixels(pix, 0, width, 0, 0, width, height)
  // Each loop turn runs a row pass from pix into pix2 (transposed), then a pass over the
  // transposed data from pix2 back into pix, so pix ends in normal orientation. Two turns give
  // four box passes in total.
  for (i in 0..1) {
    blur(pix, pix2, width, height, radius)
    blur(pix2, pix, height, width, radius)
  }
  bitmap.setPixels(pix, 0, width, 0, 0, width, height)
  return bitmap
}

// One horizontal box-blur pass over each row; the result is written transposed into out.
private fun blur(
    `in`: IntArray,
    out: IntArray,
    width: Int,
    height: Int,
    radius: Int,
) {
  val widthMinus1 = width - 1
  val r = radius * 2 + 1
  // Lookup table for sum / r. Each channel sum is at most 255 * r, which stays below 256 * r.
  // Example: radius 1 gives r = 3, and a sum of 765 maps to 255.
  val tableSize = 256 * r
  val divide = IntArray(tableSize)
  var i = 0
  while (i < tableSize) {
    divide[i] = i / r
    i++
  }
  var inIndex = 0
  var y = 0
  while (y < height) {
    var outIndex = y
    var ta = 0
    var tr = 0
    var tg = 0
    var tb = 0
    // Primes the window sums with the 2*radius+1 pixels around x = 0, repeating the edge pixel for
    // indexes that fall outside the row.
    var i = -radius
    while (i <= radius) {
      val rgb = `in`[inIndex + clamp(i, 0, width - 1)]
      ta += rgb shr 24 and 0xff
      tr += rgb shr 16 and 0xff
      tg += rgb shr 8 and 0xff
      tb += rgb and 0xff
      ++i
    }
    var x = 0
    while (x < width) {
      // Writes the average for x, then slides the window: it adds the pixel entering at x+radius+1
      // and drops the one at x-radius, both clamped to the row, so each step costs constant work.
      out[outIndex] = (divide[ta] shl 24 or (divide[tr] shl 16) or
          (divide[tg] shl 8) or divide[tb])
      var i1 = x + radius + 1
      if (i1 > widthMinus1) i1 = widthMinus1
      var i2 = x - radius
      if (i2 < 0) i2 = 0
      val rgb1 = `in`[inIndex + i1]
      val rgb2 = `in`[inIndex + i2]
      ta += (rgb1 shr 24 and 0xff) - (rgb2 shr 24 and 0xff)
      tr += ((rgb1 and 0xff0000) - (rgb2 and 0xff0000)) shr 16
      tg += ((rgb1 and 0xff00) - (rgb2 and 0xff00)) shr 8
      tb += (rgb1 and 0xff) - (rgb2 and 0xff)
      // Stepping by height stores row y as column y of the output, so the output is height wide
      // and width tall.
      outIndex += height
      x++
    }
    inIndex += width
    y++
  }
}

private fun clamp(value: Int, min: Int, max: Int): Int {
  return when {
    value < min -> min
    value > max -> max
    else -> value
  }
}

fun Bitmap.pixelated(gridWidth: Int): Bitmap {
  val bitmap: Bitmap = cloneSize()
  val canvas = Canvas(bitmap)

  // Cell counts round up, so partial cells at the right and bottom edges are still painted,
  // cropped to the image. Example: width 100 with gridWidth 30 gives 4 cells, the last covering
  // 90..100; each cell takes its top-left pixel's color.
  val rows = ceil(width.toFloat() / gridWidth.toFloat()).toInt()
  val columns = ceil(height.toFloat() / gridWidth.toFloat()).toInt()
  val paint = Paint()

  repeat(rows) { row ->
    repeat(columns) { column ->
      val leftTopX = row * gridWidth
      val leftTopY = column * gridWidth
      val rightBottomX = if (leftTopX + gridWidth > width) width else leftTopX + gridWidth
      val rightBottomY = if (leftTopY + gridWidth > height) height else leftTopY + gridWidth
      val pixel: Int = getPixel(leftTopX, leftTopY)
      val rect: Rect = Rect(leftTopX, leftTopY, rightBottomX, rightBottomY)
      paint.color = pixel
      canvas.drawRect(rect, paint)
    }
  }

  return bitmap
}

// Whether the given corner of a grid cell lies on the image border and must not be moved.
private fun isPointStatic(
    top: Boolean,
    left: Boolean,
    right: Boolean,
    bottom: Boolean,
    type: Int,
): Boolean {
  // Corner types follow the order used in triangle: 0 top-left, 1 top-right, 2 bottom-left, 3
  // bottom-right.
  return when (type) {
    0 -> top || left
    1 -> top || right
    2 -> left || bottom
    3 -> bottom || right
    else -> false
  }
}

fun Bitmap.triangle(xRes: Int = 32, yRes: Int = 18, shapeFuzz: Float): Bitmap {
  val grid = ArrayList<ArrayList<GridPoint>>()

  // One grid point per cell corner, (xRes+1) x (yRes+1), each with a random angle, a factor in
  // 0..1 and a diagonal of 0 or 1. Neighbouring cells read the same point, so shared corners move
  // together and the triangles meet without gaps.
  repeat(yRes + 1) { y ->
    val row = ArrayList<GridPoint>()
    repeat(xRes + 1) { x ->
      row.add(
          GridPoint(
              x = x,
              y = y,
              direction = (Math.random() * PI * 2).toFloat(),
              factor = Math.random().toFloat(),
              diagonal = Math.random().roundToInt()
          )
      )
    }
    grid.add(row)
  }

  // Example: 1080x1920 with the defaults gives xGap ceil(33.75) = 34 and yGap ceil(106.67) = 107,
  // so maxDistation = 17 and a point moves at most factor * shapeFuzz * 17 px.
  val yGap = ceil(height * 1f / yRes)
  val xGap = ceil(width * 1f / xRes)
  val maxDistation = min(yGap, xGap) * 0.5f
  val triangles = ArrayList<Triangle>()

  repeat(yRes) { y ->
    repeat(xRes) { x ->
      val isTop = y == 0
      val isLeft = x == 0
      val isBottom = y == yRes - 1
      val isRight = x == xRes - 1

      val arrayPoints = arrayOf(
          grid[y][x],
          grid[y][x + 1],
          grid[y + 1][x],
          grid[y + 1][x + 1]
      )

      val rectPoints = ArrayList<DrawPoint>(4)
      repeat(4) { index ->
        val point = arrayPoints[index]
        // Corners on the image border stay put, so the mesh keeps covering the edges.
        val isStatic = isPointStatic(isTop, isLeft, isRight, isBottom, index)
        val shapeOffset = if (isStatic) {
          0f
        } else {
          val factor = point.factor * shapeFuzz * maxDistation
          factor
        }

        val offsetX = point.x * xGap + cos(point.direction) * shapeOffset
        val offsetY = point.y * yGap + sin(point.direction) * shapeOffset

        val rectPoint = DrawPoint(offsetX, offsetY, point.diagonal)
        rectPoints.add(rectPoint)
      }
      val triangle1: Triangle
      val triangle2: Triangle

      // The top-left point's diagonal picks the split: 0 cuts from top-right to bottom-left, and 1
      // cuts from top-left to bottom-right.
      if (rectPoints[0].diagonal == 0) {
        triangle1 = Triangle(rectPoints[0], rectPoints[1], rectPoints[2])
        triangle2 = Triangle(rectPoints[1], rectPoints[3], rectPoints[2])
      } else {
        triangle1 = Triangle(rectPoints[0], rectPoints[1], rectPoints[3])
        triangle2 = Triangle(rectPoints[0], rectPoints[3], rectPoints[2])
      }

      triangles.add(triangle1)
      triangles.add(triangle2)

    }
  }

  val bitmap: Bitmap = cloneSize()
  val canvas = Canvas(bitmap)
  val paint = Paint()
  paint.strokeWidth = 2f

  val path = Path()

  triangles.forEach { triangle ->

    path.reset()
    path.moveTo(triangle.pA.x, triangle.pA.y)
    path.lineTo(triangle.pB.x, triangle.pB.y)
    path.lineTo(triangle.pC.x, triangle.pC.y)
    path.lineTo(triangle.pA.x, triangle.pA.y)
    path.close()
    val center = triangle.getCenterPoint()

    paint.color = getPixel(
        center.x.roundToInt().takeValueInBound(0..width, false),
        center.y.roundToInt().takeValueInBound(0..height, false)
    )

    paint.style = Paint.Style.FILL
    canvas.drawPath(path, paint)
    // Stroking the same path 2 px wide in the fill color spreads each triangle about a pixel past
    // its edges, which covers seams between neighbouring triangles.
    paint.style = Paint.Style.STROKE
    canvas.drawPath(path, paint)
  }

  return bitmap
}

fun Bitmap.resize(maxWidth: Int, maxHeight: Int): Bitmap {
  if (maxHeight > 0 && maxWidth > 0) {
    val width = this.width
    val height = this.height
    val ratioBitmap = width.toFloat() / height.toFloat()
    val ratioMax = maxWidth.toFloat() / maxHeight.toFloat()

    var finalWidth = maxWidth
    var finalHeight = maxHeight
    // Fits inside the box and keeps the aspect ratio: a box wider than the image limits the
    // height, otherwise the width limits. Example: 1000x500 into 400x400 has ratioMax 1, which is
    // not above 2, so height = 400 / 2 = 200, giving 400x200.
    if (ratioMax > ratioBitmap) {
      finalWidth = (maxHeight.toFloat() * ratioBitmap).toInt()
    } else {
      finalHeight = (maxWidth.toFloat() / ratioBitmap).toInt()
    }
    return Bitmap.createScaledBitmap(this, finalWidth, finalHeight, true)
  } else {
    return this
  }
}

/**
 * Scales to exactly maxWidth with proportional height, so it can also enlarge. Example: 1080x1920
 * with 540 gives scale 0.5 and 540x960. A non-positive value returns the receiver.
 */
fun Bitmap.resizeHeight(maxWidth: Int): Bitmap {
  return if (maxWidth > 0) {
    val calculatedScale = maxWidth.toFloat() / width
    Bitmap.createScaledBitmap(this, maxWidth, (height * calculatedScale).toInt(), true)
  } else {
    this
  }
}

/**
 * Mirrors resizeHeight: the height becomes maxHeight and the width follows the same scale.
 */
fun Bitmap.resizeWidth(maxHeight: Int): Bitmap {
  return if (maxHeight > 0) {
    val calculatedScale = maxHeight.toFloat() / height
    Bitmap.createScaledBitmap(this, (width * calculatedScale).toInt(), maxHeight, true)
  } else {
    this
  }
}
