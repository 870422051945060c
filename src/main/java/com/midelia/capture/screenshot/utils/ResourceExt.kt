/*
 * Looks up app resources by name at run time, for resource families numbered in their names.
 */
package com.midelia.capture.screenshot.utils

import android.content.Context

/** The id of the drawable called [name] in this app's package, or 0 when there is none. */
fun Context.getDrawableResId(name: String): Int =
    resources.getIdentifier(name, "drawable", packageName)
