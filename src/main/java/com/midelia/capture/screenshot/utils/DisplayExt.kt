/*
 * Screen size and density conversions on a Context.
 */
package com.midelia.capture.screenshot.utils

import android.content.Context
import android.util.Size
import android.util.TypedValue

/**
 * The display size in pixels from the context's display metrics.
 */
val Context.screenSizeInPx: Size
    get() = resources.displayMetrics.let { Size(it.widthPixels, it.heightPixels) }

fun Context.dpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
