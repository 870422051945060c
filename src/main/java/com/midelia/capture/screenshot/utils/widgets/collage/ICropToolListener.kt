/*
 * Callbacks from CropToolView, each given the Int read from that view's tag.
 */
package com.midelia.capture.screenshot.utils.widgets.collage

interface ICropToolListener {
    fun onCropStarted(index: Int)
    fun onCropCancel(index: Int)
    fun onCropUndo(index: Int)
    fun onCropApply(index: Int)
}
