/*
 * Reports whether a fragment is added, visible and not detached.
 */
package com.midelia.capture.screenshot.utils

import androidx.fragment.app.Fragment

fun Fragment.isViewInLayout(): Boolean {
  return isAdded && isVisible && !isDetached
}
