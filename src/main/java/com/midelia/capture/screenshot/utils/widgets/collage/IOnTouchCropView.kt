/*
 * Single-callback interface that receives a boolean cropping flag.
 */
package com.midelia.capture.screenshot.utils.widgets.collage

interface IOnTouchCropView {
    fun onCroppingListener(isCropping: Boolean)
}
