/*
 * Names the edge of a crop rectangle that a touch landed on, or NONE when it hit no edge.
 */
package com.midelia.capture.screenshot.domain.models.collage

enum class RectPosition {
    TOP, BOTTOM, LEFT, RIGHT, NONE
}
