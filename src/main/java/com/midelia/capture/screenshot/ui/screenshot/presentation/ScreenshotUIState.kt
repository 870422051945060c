/*
 * Screen load outcome; Nothing lets Loading and Error fit any T.
 */
package com.midelia.capture.screenshot.ui.screenshot.presentation

sealed class ScreenshotUIState<out T> {
    data class Success<out T>(val data: T) : ScreenshotUIState<T>()
    data object Loading : ScreenshotUIState<Nothing>()
    data class Error(val message: String) : ScreenshotUIState<Nothing>()
}
