/*
 * Two orientation values that settings store and expose for the screen.
 */
package com.midelia.capture.screenshot.ui.setting

enum class ScreenOrientation {
    PORTRAIT,
    LANDSCAPE
}
