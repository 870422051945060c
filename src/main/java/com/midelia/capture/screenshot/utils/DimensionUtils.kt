/*
 * Density conversion for callers that pass the context as an argument. It lives apart from the
 * extension form in DisplayExt.kt because both compile to the same static signature.
 */
package com.midelia.capture.screenshot.utils

import android.content.Context
import android.util.TypedValue

fun dpToPx(context: Context, dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
