/*
 * Photo identity check that is true only for another GalleryPhoto with an equal URI.
 */
@file:JvmName("GalleryPhotoKt")

package com.midelia.capture.screenshot.domain.models

fun GalleryPhoto.isSameWith(other: Any): Boolean {
    return other is GalleryPhoto && url == other.url
}
