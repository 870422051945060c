/*
 * Reads the images of the app's own album (Pictures/<app name>, where saveBitmap writes) from the
 * media store, filtered by a name query and sorted as asked. From API 29 each Screenshot's
 * filePath is the image's content uri, which deletes, sharing and the stitch selection use; below
 * 29 it is the file's path, which the file-based deletes there expect.
 */
package com.midelia.capture.screenshot.ui.screenshot.data

import android.content.ContentUris
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.ui.screenshot.data.models.Screenshot
import com.midelia.capture.screenshot.utils.Enums
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DataLoader(private val context: Context) {

    /**
     * DATE gives the newest first, NAME is alphabetical ignoring case, SIZE is the smallest first.
     * A blank query matches every name. offset and limit select a page of the sorted result.
     */
    suspend fun loadData(
        sortOrder: Enums.SortOrder,
        searchQuery: String?,
        offset: Int = 0,
        limit: Int = Int.MAX_VALUE
    ): List<Screenshot> = withContext(Dispatchers.IO) {
        val folder = Environment.DIRECTORY_PICTURES + "/" + context.getString(R.string.app_name) + "/"
        val selection = StringBuilder()
        val selectionArgs = mutableListOf<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            selection.append("${MediaStore.Images.Media.RELATIVE_PATH} = ?")
            selectionArgs.add(folder)
        } else {
            @Suppress("DEPRECATION")
            selection.append("${MediaStore.Images.Media.DATA} LIKE ?")
            selectionArgs.add("%/$folder%")
        }
        if (!searchQuery.isNullOrBlank()) {
            selection.append(" AND ${MediaStore.Images.Media.DISPLAY_NAME} LIKE ?")
            selectionArgs.add("%${searchQuery.trim()}%")
        }
        val order = when (sortOrder) {
            Enums.SortOrder.DATE -> "${MediaStore.Images.Media.DATE_MODIFIED} DESC"
            Enums.SortOrder.NAME -> "${MediaStore.Images.Media.DISPLAY_NAME} COLLATE NOCASE ASC"
            Enums.SortOrder.SIZE -> "${MediaStore.Images.Media.SIZE} ASC"
        }
        @Suppress("DEPRECATION")
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_MODIFIED
        )

        val screenshots = mutableListOf<Screenshot>()
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            selection.toString(),
            selectionArgs.toTypedArray(),
            order
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            @Suppress("DEPRECATION")
            val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
            val dateColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)
            if (offset > 0 && !cursor.moveToPosition(offset - 1)) return@use
            while (screenshots.size < limit && cursor.moveToNext()) {
                val filePath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        cursor.getLong(idColumn)
                    ).toString()
                } else {
                    cursor.getString(dataColumn)
                }
                screenshots.add(
                    Screenshot(
                        filePath = filePath,
                        dateModified = cursor.getLong(dateColumn),
                        fileName = cursor.getString(nameColumn) ?: ""
                    )
                )
            }
        }
        screenshots
    }
}
