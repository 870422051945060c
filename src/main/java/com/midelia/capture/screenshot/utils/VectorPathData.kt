/*
 * Pairs a vector path's raw pathData string with its built Path.
 */
package com.midelia.capture.screenshot.utils

import android.graphics.Path

data class VectorPathData(
    val pathData: String,
    val path: Path
)
