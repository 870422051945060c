/*
 * States that AutoCropImageView switches on when updating and drawing its crop.
 */
package com.midelia.capture.screenshot.utils.widgets.collage

enum class CropMode {
    CROPPING, NONE, APPLY, UNDO
}
