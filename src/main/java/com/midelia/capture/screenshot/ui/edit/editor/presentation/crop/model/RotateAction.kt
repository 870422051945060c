/*
 * Lists the rotate and flip steps that a rotation crop action carries.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.model

enum class RotateAction {
    LEFT_ROTATE, RIGHT_ROTATE, FLIP_HORIZONTAL, FLIP_VERTICAL
}
