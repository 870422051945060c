/*
 * Holds a point's float x and y along with an integer diagonal.
 */
package com.midelia.capture.screenshot.utils

internal data class DrawPoint(
  val x: Float,
  val y: Float,
  val diagonal: Int,
)
