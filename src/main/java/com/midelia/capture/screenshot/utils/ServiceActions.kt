/*
 * Names the actions exchanged with ScreenCaptureService; STOP's toString text serves as the stop
 * intent's action string.
 */
package com.midelia.capture.screenshot.utils

enum class ServiceActions {
    START,
    STOP,
    SHOW_FLOATING_BUTTON,
    HIDE_FLOATING_BUTTON,
    FLOATING_ACTION_BUTTON_CLOSED,
    SERVICE_EXIT,
    START_SHAKE_TO_CAPTURE,
    CAPTURE_SCREENSHOT,
    CAPTURE_SCREENSHOT_WITH_NEW_PERMISSION,
    STOP_SHAKE_TO_CAPTURE,
    UPDATE_SHAKE_SENSITIVITY,
}
