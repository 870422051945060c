/*
 * Editing states for a canvas entity: still, rotating or resizing, dragging, point updates.
 */
package com.midelia.capture.screenshot.utils.widgets.canvasview

enum class EntityState {
    STAND_STILL, ROTATING_RESIZING, DRAGGING, FOCUS_POINT_UPDATE, THIRD_POINT_UPDATE
}
