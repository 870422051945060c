/*
 * Two-valued state for the background: idle or being resized.
 */
package com.midelia.capture.screenshot.utils.widgets.canvasview

enum class BackgroundState {
    IDLE, RESIZING
}
