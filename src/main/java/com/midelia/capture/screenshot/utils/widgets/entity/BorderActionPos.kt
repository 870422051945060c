/*
 * Named anchor spots that an Entity maps to canvas points for its action icons.
 */
package com.midelia.capture.screenshot.utils.widgets.entity

enum class BorderActionPos {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    RESIZE,
    PIVOT
}
