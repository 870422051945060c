/*
 * Base for canvas editing tools bound to one editing mode. onEnter and onClose switch the active
 * flag, undo and redo do nothing by default, and each tool keeps the latest background bitmap it
 * was given.
 */
package com.midelia.capture.screenshot.utils.widgets.canvasview.drawer

import android.graphics.Bitmap
import com.midelia.capture.screenshot.utils.widgets.canvasview.CanvasView

abstract class Drawer(val mode: CanvasView.EditingMode) {
    var isActive = false
        private set

    protected var backgroundBitmap: Bitmap? = null

    open fun onEnter() { isActive = true }
    open fun onClose() { isActive = false }
    open fun undo() {}
    open fun redo() {}
    open fun newBackgroundBitmap(bitmap: Bitmap) { backgroundBitmap = bitmap }
}
