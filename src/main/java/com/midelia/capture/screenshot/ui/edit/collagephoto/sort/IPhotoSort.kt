/*
 * Callback that reports either the reordered photo list or that sorting was cancelled.
 */
package com.midelia.capture.screenshot.ui.edit.collagephoto.sort

import com.midelia.capture.screenshot.domain.models.GalleryPhoto

interface IPhotoSort {
    fun onPhotoSortCompleted(photoList: List<GalleryPhoto>)
    fun onPhotoSortCancelled()
}
