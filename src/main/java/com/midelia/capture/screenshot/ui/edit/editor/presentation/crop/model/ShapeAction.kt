/*
 * Lists the shapes that a shape crop action can carry.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.model

enum class ShapeAction {
    RECTANGLE,
    OVAL,
    TRIANGLE,
    HEART,
    STAR,
    RECTANGLE_VERTICAL_ONLY,
    RECTANGLE_HORIZONTAL_ONLY
}
