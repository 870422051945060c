/*
 * Loads the device's photos, either as a flat list or with album data, by running the Context
 * extension functions on Dispatchers.IO. Callers suspend rather than blocking their own thread.
 */
package com.midelia.capture.screenshot.data.repositories

import android.content.Context
import com.midelia.capture.screenshot.domain.models.GalleryPhoto
import com.midelia.capture.screenshot.utils.retrievePhotos
import com.midelia.capture.screenshot.utils.retrievePhotosWithAlbums
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GalleryRepository @Inject constructor(
    @ApplicationContext val appContext: Context
) {

    /**
     * withContext returns whatever retrievePhotos produces, after switching back to the caller's
     * dispatcher.
     */
    suspend fun provideGalleryPhotoList(): List<GalleryPhoto> = withContext(Dispatchers.IO){
        appContext.retrievePhotos()
    }

    suspend fun provideGalleryPhotoWithAlbumsList(): List<GalleryPhoto> = withContext(Dispatchers.IO){
        appContext.retrievePhotosWithAlbums()
    }
}
