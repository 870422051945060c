/*
 * List items: either a title row or one wrapped screenshot.
 */
package com.midelia.capture.screenshot.ui.screenshot.data.models

sealed class Thumbnail {
    data class Header(val title: String) : Thumbnail()
    data class Image(val screenshot: Screenshot) : Thumbnail()
}
