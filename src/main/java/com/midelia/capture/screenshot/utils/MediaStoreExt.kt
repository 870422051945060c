/*
 * Reads the device's photos from the media store, newest first, as GalleryPhoto items whose url
 * is the content uri of the image row. The album variant also fills in the bucket (album) id and
 * name of each photo.
 */
package com.midelia.capture.screenshot.utils

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import com.midelia.capture.screenshot.domain.models.GalleryPhoto

/**
 * Only the _ID column is read, so each photo's uri is built from the row id alone. A null cursor
 * from the query leaves the list empty.
 */
fun Context.retrievePhotos(): List<GalleryPhoto> {
    val photos = mutableListOf<GalleryPhoto>()
    // use closes the cursor on every path, also when getColumnIndexOrThrow throws for a missing
    // column.
    contentResolver.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        arrayOf(MediaStore.Images.Media._ID),
        null,
        null,
        "${MediaStore.Images.Media.DATE_ADDED} DESC"
    )?.use { cursor ->
        val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
        while (cursor.moveToNext()) {
            // For example, id 42 gives the external images content uri with "/42" appended.
            val uri = ContentUris.withAppendedId(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                cursor.getLong(idColumn)
            )
            photos.add(GalleryPhoto(uri))
        }
    }
    return photos
}

/**
 * Runs the same query and order as retrievePhotos, adding the two bucket columns so each photo
 * carries its album.
 */
fun Context.retrievePhotosWithAlbums(): List<GalleryPhoto> {
    val photos = mutableListOf<GalleryPhoto>()
    contentResolver.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        ),
        null,
        null,
        "${MediaStore.Images.Media.DATE_ADDED} DESC"
    )?.use { cursor ->
        val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
        val bucketIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID)
        val bucketNameColumn =
            cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
        while (cursor.moveToNext()) {
            val uri = ContentUris.withAppendedId(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                cursor.getLong(idColumn)
            )
            // A null BUCKET_ID is turned into 0L because Cursor.getLong leaves the result for null
            // to the implementation; 0 stands for an image with no known album.
            val bucketId = if (cursor.isNull(bucketIdColumn)) 0L else cursor.getLong(bucketIdColumn)
            // A missing album name becomes an empty string, so GalleryPhoto never gets null here.
            val bucketName = cursor.getString(bucketNameColumn) ?: ""
            photos.add(GalleryPhoto(uri, bucketId, bucketName))
        }
    }
    return photos
}
