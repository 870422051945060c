/*
 * Holds one album's name, its size as text and an optional cover photo.
 */
package com.midelia.capture.screenshot.domain.models

data class Albums(
    val albumName: String,
    val albumSize: String,
    val thumbnail: GalleryPhoto?,
)
