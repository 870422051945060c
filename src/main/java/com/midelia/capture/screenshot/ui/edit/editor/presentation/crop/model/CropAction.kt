/*
 * Sealed set of crop tool choices: an aspect ratio (possibly null), a shape, or a rotation.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.model

sealed class CropAction {
    class ScaleCrop(val ratio: Pair<Int, Int>?) : CropAction()
    class ShapeCrop(val shape: ShapeAction) : CropAction()
    class RotationCrop(val rotate: RotateAction) : CropAction()
}
