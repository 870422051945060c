/*
 * Holds integer x and y plus direction, factor and diagonal values, with data-class value
 * equality.
 */
package com.midelia.capture.screenshot.utils

internal data class GridPoint(val x: Int, val y: Int, val direction: Float, val factor: Float, val diagonal: Int)
