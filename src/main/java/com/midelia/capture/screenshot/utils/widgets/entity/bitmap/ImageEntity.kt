/*
 * Makes a bitmap entity from a given image and computes its fit scale and corner points when it is
 * constructed.
 */
package com.midelia.capture.screenshot.utils.widgets.entity.bitmap

import android.graphics.Bitmap
import com.midelia.capture.screenshot.utils.ResourceProvider
import kotlin.math.min

class ImageEntity(
  resProvider: ResourceProvider,
  override var _bitmap: Bitmap?,
  canvasWidth: Int,
  canvasHeight: Int
) : BitmapEntity(resProvider, canvasWidth, canvasHeight) {

  init {
    // Runs at construction so the entity is ready before its first draw; a null bitmap leaves
    // holyScale at 0.
    initBitmap()
  }

  override fun initBitmap() {
    val bitmap = _bitmap ?: return
    val widthF = bitmap.width.toFloat()
    val heightF = bitmap.height.toFloat()
    // Takes the smaller ratio so the whole image fits: a 1080x1920 canvas and a 2160x1920 image
    // give min(0.5, 1) = 0.5.
    holyScale = min(
      canvasWidth * 1f / widthF,
      canvasHeight * 1f / heightF
    )
    srcPoints[0] = 0f
    srcPoints[1] = 0f
    srcPoints[2] = widthF
    srcPoints[3] = 0f
    srcPoints[4] = widthF
    srcPoints[5] = heightF
    srcPoints[6] = 0f
    srcPoints[7] = heightF
    srcPoints[8] = 0f
    srcPoints[9] = 0f
  }
}
