/*
 * Helpers for screen-capture work: a view overlap test, share-sheet launchers for images given as
 * URI strings or as bitmaps, and deletion of single or multiple images. Bitmaps are written as PNG
 * files under the cache "images" folder and exposed through a FileProvider content URI at
 * "<package>.provider", so a FileProvider with that authority and a path covering that folder must
 * be declared. Deletion takes two routes: on Android 10 and later the input is read as a content
 * URI and removed through the ContentResolver, and on older versions it is read as a file path.
 * deleteItemsFromStorage adds a second pass that asks the user for consent to delete items the app
 * could not remove itself.
 */
package com.midelia.capture.screenshot.utils

import android.app.RecoverableSecurityException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.midelia.capture.screenshot.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns true only when the two views' on-screen rectangles share some area; a null view gives
 * false. Rect.intersects uses strict comparisons, so views that only touch do not count: a
 * 100-wide view at x=0 spans [0,100), and a view starting at x=100 does not overlap it.
 */
fun isViewOverlapping(firstView: View?, secondView: View?): Boolean {
    if (firstView == null || secondView == null) {
        return false
    }

    val location1 = IntArray(2)
    val location2 = IntArray(2)

    firstView.getLocationOnScreen(location1)
    secondView.getLocationOnScreen(location2)

    // Measured sizes are used, so both views must have been measured; an unmeasured view has size
    // 0 and overlaps nothing.
    val view1Width = firstView.measuredWidth
    val view1Height = firstView.measuredHeight
    val view2Width = secondView.measuredWidth
    val view2Height = secondView.measuredHeight

    val rect1 = Rect(location1[0], location1[1], location1[0] + view1Width, location1[1] + view1Height)
    val rect2 = Rect(location2[0], location2[1], location2[0] + view2Width, location2[1] + view2Height)

    return Rect.intersects(rect1, rect2)
}

/**
 * The path is parsed as a URI string, not as a file path, so it should already be a content URI
 * that the receiving app can read.
 */
fun shareImage(context: Context, filePath: String) {
    val uri = Uri.parse(filePath)

    try {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, uri)
            type = "image/*"
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(
            Intent.createChooser(
                shareIntent, context.getString(R.string.share_images)
            )
        )
    }
    catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(context, context.getString(R.string.failed_to_share_image), Toast.LENGTH_SHORT)
            .show()
    }
}

fun shareImages(context: Context, filePaths: List<String>) {
    if (filePaths.isEmpty()) {
        Toast.makeText(context, context.getString(R.string.no_images_to_share), Toast.LENGTH_SHORT)
            .show()
        return
    }

    try {
        val uris = filePaths.map { path -> Uri.parse(path) }

        val shareIntent = Intent().apply {
            // One URI uses ACTION_SEND with a single stream extra, and two or more use
            // ACTION_SEND_MULTIPLE with a list, because receivers expect a different extra type
            // for each action.
            action = if (uris.size == 1) Intent.ACTION_SEND else Intent.ACTION_SEND_MULTIPLE
            type = "image/*"
            if (uris.size == 1) {
                // Single image sharing
                putExtra(Intent.EXTRA_STREAM, uris.first())
            } else {
                // Multiple images sharing
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
            }
        }

        context.startActivity(
            Intent.createChooser(
                shareIntent, context.getString(R.string.share_images)
            )
        )

    }
    catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(context, context.getString(R.string.failed_to_share_image), Toast.LENGTH_SHORT)
            .show()
    }
}

/**
 * Writes the bitmap to a new cache file and shares it through a FileProvider URI, so the file
 * stays in the app's private cache and only the URI is granted to the target.
 */
fun shareBitmap(context: Context, bitmap: Bitmap) {
    // create a temporary file to save the bitmap to and share
    val cachePath = File(context.cacheDir, "images")
    try {
        cachePath.mkdirs()
        // The millisecond timestamp gives each share its own file name, so a share still in
        // progress is not overwritten by the next one.
        val file =
            File(cachePath, "temp_shared_image" + System.currentTimeMillis() + ".png")
        val fileOutputStream = FileOutputStream(file)
        // PNG is lossless, so the quality argument of 100 does not affect the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
        fileOutputStream.flush()
        fileOutputStream.close()

        val authority = context.packageName + ".provider"
        val bmpUri = FileProvider.getUriForFile(context, authority, file)

        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/png"
        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri)
        // The read grant lets the chosen app open the content URI, and NEW_TASK allows starting
        // from a non-Activity context; the chooser gets the flag too because it is the intent that
        // is actually started.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(
            Intent.createChooser(
                shareIntent,
                context.getString(R.string.share_image)
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    } catch (e: IOException) {
        e.printStackTrace()
        Toast.makeText(
            context,
            context.getString(R.string.failed_to_share_image),
            Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * Saves the bitmap the same way as shareBitmap but returns the content URI as a string for later
 * use. It returns an empty string after an IOException, so callers must check for that before
 * parsing.
 */
fun getFilePathForTempImage(context: Context, bitmap: Bitmap): String {
    val cachePath = File(context.cacheDir, "images")

    return try {
        cachePath.mkdirs()
        val file =
            File(cachePath, "temp_shared_image" + System.currentTimeMillis() + ".png")

        file.deleteOnExit()

        val fileOutputStream = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
        fileOutputStream.flush()
        fileOutputStream.close()

        val authority = context.packageName + ".provider"
        val bmpUri = FileProvider.getUriForFile(context, authority, file)

        bmpUri.toString()

    } catch (e: IOException) {
        e.printStackTrace()
        Toast.makeText(
            context,
            context.getString(R.string.failed_to_edit_image),
            Toast.LENGTH_SHORT
        ).show()
        ""
    }
}

/**
 * Shares a URI string that already exists, for example one returned by getFilePathForTempImage.
 * NEW_TASK on both intents lets this work from a Service context.
 */
fun shareImageFromService(context: Context, filePath: String) {
    val bmpUri = Uri.parse(filePath)
    try {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/png"
        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(
            Intent.createChooser(
                shareIntent,
                context.getString(R.string.share_image)
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    } catch (e: IOException) {
        e.printStackTrace()
        Toast.makeText(
            context,
            context.getString(R.string.failed_to_share_image),
            Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * The callback runs on every path, whether the delete succeeds, fails or throws, so the caller can
 * refresh its UI. The return value tells whether something was actually removed.
 */
fun deleteImage(context: Context, filePath: String, callBack: () -> Unit): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val uri = Uri.parse(filePath)
        return try {
            val rowsDeleted = context.contentResolver.delete(uri, null, null)
            Toast.makeText(context, context.getString(if (rowsDeleted > 0) R.string.screenshot_deleted else R.string.image_not_found), Toast.LENGTH_SHORT)
                .show()
            callBack()
            // A delete that matches no row returns 0, which gives false here.
            rowsDeleted > 0
        } catch (e: Exception) {
            e.printStackTrace()

            Toast.makeText(context, context.getString(R.string.image_not_found), Toast.LENGTH_SHORT)
                .show()
            callBack()
            false
        }
    } else {
        // Before Android 10 the string is a filesystem path, and a missing file counts as not
        // found rather than as an error.
        val file = File(filePath)
        return try {
            if (file.exists()) {
                val deleted = file.delete()
                if (deleted) Toast.makeText(
                    context,
                    context.getString(R.string.screenshot_deleted),
                    Toast.LENGTH_SHORT
                ).show() else Toast.makeText(
                    context, context.getString(R.string.image_not_found),
                    Toast.LENGTH_SHORT
                ).show()
                callBack()
                deleted
            } else {
                Toast.makeText(
                    context, context.getString(R.string.image_not_found),
                    Toast.LENGTH_SHORT
                ).show()
                callBack()
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, context.getString(R.string.image_not_found), Toast.LENGTH_SHORT)
                .show()
            callBack()
            false
        }
    }
}

/**
 * The callback receives the number of images removed. For example, three paths with two removed
 * gives callBack(2), and an empty list gives callBack(0) right away. One failing item does not
 * stop the rest of the loop.
 */
fun deleteImages(context: Context, filePaths: List<String>, callBack: (Int) -> Unit) {
    if (filePaths.isEmpty()) {
        Toast.makeText(
            context,
            context.getString(R.string.no_images_to_delete),
            Toast.LENGTH_SHORT
        ).show()
        callBack(0)
        return
    }

    var successCount = 0

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Use ContentResolver for Android 10 and above
        val contentResolver = context.contentResolver
        filePaths.forEach { filePath ->
            try {
                val uri = Uri.parse(filePath)
                val rowsDeleted = contentResolver.delete(uri, null, null)
                if (rowsDeleted > 0) {
                    successCount++
                }
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    else {
        // Use File API for Android 9 and below
        filePaths.forEach { filePath ->
            val file = File(filePath)
            if (file.exists() && file.delete()) {
                successCount++
            }
        }
    }

    // A single success is enough to show the plural "deleted" message. The not-found message
    // appears only when nothing was removed.
    if (successCount > 0) Toast.makeText(
        context,
        context.getString(R.string.screenshots_deleted),
        Toast.LENGTH_SHORT
    ).show() else {
        Toast.makeText(
            context, context.getString(R.string.image_not_found),
            Toast.LENGTH_SHORT
        ).show()
    }

    callBack(successCount)
}

/**
 * Must be called from a coroutine. Deletion runs on the IO dispatcher, and the result handling and
 * the launcher call switch to Main. When a consent dialog is launched, the callback is not invoked
 * here, so the caller has to react to the launcher's result.
 */
suspend fun deleteItemsFromStorage(
    activity: FragmentActivity,
    photoUris: List<Uri>,
    deleteIntentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>,
    callBack: (() -> Unit)? = null
) {
    withContext(Dispatchers.IO) {
        val contentResolver = activity.contentResolver
        // Collects URIs that can be retried with user consent: failed deletes and
        // SecurityExceptions. Other exceptions are only logged and are not retried.
        val failedUris = mutableListOf<Uri>()

        for (uri in photoUris) {
            try {
                if (Build.VERSION.SDK_INT < 29) {
                    // For Android 9 and below, use the File API
                    val file = File(uri.path!!)
                    if (file.exists() && !file.delete()) {
                        failedUris.add(uri)
                    }
                } else {
                    // For Android 10 and above, use the ContentResolver
                    val rowsDeleted = contentResolver.delete(uri, null, null)
                    if (rowsDeleted == 0) {
                        failedUris.add(uri)
                    }
                }
            }
            catch (e: SecurityException) {
                failedUris.add(uri)
            }
            catch (e: Exception) {
                debugLog("ERROR IN DELETE", e.localizedMessage ?: "")
            }
        }

        withContext(Dispatchers.Main) {
            if (failedUris.isEmpty()) callBack?.invoke()
            else {
                val intentSender = when {
                    // On Android 11 and later, one system request covers every failed URI in a
                    // single dialog.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                        // For Android 11 and above
                        MediaStore.createDeleteRequest(contentResolver, failedUris).intentSender
                    }

                    // On Android 10 there is no bulk request, so only the first failed URI is
                    // retried; the RecoverableSecurityException it throws carries the consent
                    // action's IntentSender.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                        // For Android 10
                        failedUris.firstOrNull()?.let { uri ->
                            try {
                                contentResolver.delete(uri, null, null) // Trigger the exception to get the IntentSender
                                null
                            }
                            catch (e: RecoverableSecurityException) {
                                e.userAction.actionIntent.intentSender
                            }
                            catch (e: Exception) {
                                null
                            }
                        }
                    }

                    else -> {
                        // For Android 9 and below
                        null
                    }
                }

                // Without an IntentSender (Android 9 and below, or no recoverable exception), the
                // flow ends and the callback is invoked.
                if (intentSender != null) deleteIntentSenderLauncher.launch(
                    IntentSenderRequest.Builder(intentSender).build()
                )
                else callBack?.invoke()
            }
        }
    }
}
