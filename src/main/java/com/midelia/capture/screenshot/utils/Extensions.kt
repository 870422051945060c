/*
 * Android helpers for alert dialogs, opening app settings, animating overlay windows, saving
 * bitmaps, showing toasts and reading system bar heights. saveBitmap writes through MediaStore on
 * API 29 and up, or to a file in the public Pictures folder below that, and reports back through
 * its callbacks. It gives feedback through showToast. showToast shares the file-level currentToast
 * so that a new toast replaces the one still showing.
 */
package com.midelia.capture.screenshot.utils

import android.animation.ValueAnimator
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.ExportFormat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The last toast shown by showToast, kept so the next call can cancel it; null until the first
 * toast.
 */
private var currentToast: Toast? = null
fun debugLog(tag: String, message: String) {
}
/**
 * Builds a Material dialog in which each button runs its callback, if one is given, and then
 * dismisses the dialog.
 */
fun Context.showAlert(
  title: String = "",
  message: String = "",
  isYesNo: Boolean = false,
  positiveButtonText: String = "",
  negativeButtonText: String? = "",
  positiveCallback: (() -> Unit)? = null,
  negativeCallback: (() -> Unit)? = null
) {
  val builder = MaterialAlertDialogBuilder(this)
  builder.setTitle(title)
  builder.setMessage(message)
  builder.setPositiveButton(positiveButtonText) { dialog, _ ->
    positiveCallback?.invoke()
    dialog.dismiss()
  }
  // The negative button is only added for yes/no dialogs, so otherwise negativeCallback is never
  // invoked.
  if (isYesNo) {
    builder.setNegativeButton(negativeButtonText) { dialog, _ ->
      negativeCallback?.invoke()
      dialog.dismiss()
    }
  }
  // Back presses and outside touches cannot close the dialog, so the user must pick a button.
  builder.setCancelable(false)
  builder.show()
}

/**
 * Opens this app's system details screen through a package URI built from its package name.
 */
fun Context.openAppSettings() {
  val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
    data = Uri.fromParts("package", this@openAppSettings.packageName, null)
  }
  startActivity(intent)
}

/**
 * Slides a window-manager view from its current params position to the target over 300 ms,
 * decelerating, and writes into params itself on each frame.
 */
fun View?.animateToPosition(
  params: WindowManager.LayoutParams,
  mWindowManager: WindowManager?,
  targetX: Int,
  targetY: Int
) {
  // The start point is captured once, so every frame interpolates from the same origin.
  val startX = params.x
  val startY = params.y
  val animator = ValueAnimator.ofFloat(0f, 1f).apply {
    duration = 300 // Animation duration
    interpolator = DecelerateInterpolator()
    addUpdateListener { animation ->
      val fraction = animation.animatedValue as Float
      // Example: startX 100, targetX 300 and fraction 0.5 give 100 + 100 = 200. toInt truncates
      // toward zero.
      params.x = startX + ((targetX - startX) * fraction).toInt()
      params.y = startY + ((targetY - startY) * fraction).toInt()
      val view = this@animateToPosition
      // Frames that arrive after the view is detached still update params but skip the layout
      // call.
      if (view != null && view.isAttachedToWindow && mWindowManager != null) {
        mWindowManager.updateViewLayout(view, params)
      }
    }
  }
  animator.start()
}

/**
 * Encodes the bitmap and names it prefix_timestamp.extension, then reports where it was saved. On
 * every path the bitmap is recycled and cleanUp runs, so callers must not touch the bitmap
 * afterward.
 */
fun Context.saveBitmap(
  bitmap: Bitmap, onError: () -> Unit,
  cleanUp: () -> Unit,
  onSuccess: (String) -> Unit,
  filePrefix: String = this.getString(R.string.app_name_trimmed),
  fileQuality: Int = 100,
  fileFormat: ExportFormat = ExportFormat.PNG
) {

  val folderName = getString(R.string.app_name)
  // Locale.US keeps the digits stable whatever the device locale. Names are unique only to the
  // second.
  val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
  val extension = fileFormat.toString().lowercase()
  val fileName = "${filePrefix}_${timeStamp}.$extension"
  // Any format other than PNG is written as JPEG, and fileQuality only matters for JPEG, since PNG
  // is lossless.
  val compressFormat =
    if (fileFormat == ExportFormat.PNG) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG

  // Save to MediaStore for API 29+
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    // RELATIVE_PATH files the entry under Pictures in the app-name folder.
    val contentValues = ContentValues().apply {
      put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
      if (fileFormat == ExportFormat.PNG) {
        put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
      } else {
        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
      }
      put(
        MediaStore.MediaColumns.RELATIVE_PATH,
        Environment.DIRECTORY_PICTURES + "/$folderName"
      )
    }

    var pendingUri: Uri? = null
    try {

      // A null insert result aborts by throwing, and the catch below turns that into the failure
      // toast.
      val insertedUri =
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
          ?: throw IOException("Failed to create new MediaStore record.")
      pendingUri = insertedUri

      // Save bitmap to the inserted URI
      contentResolver.openOutputStream(insertedUri)?.use { outputStream ->
        if (!bitmap.compress(compressFormat, fileQuality, outputStream)) {
          throw IOException("Failed to save bitmap.")
        }
        pendingUri = null
        debugLog("ScreenCaptureService", "Screenshot saved to: $insertedUri")
        // Here the success value is the content URI string, not a filesystem path.
        onSuccess(insertedUri.toString())
        showToast(
          this,
          getString(R.string.screenshot_is_captured_and_saved_to_screenshot_markup_album)
        )
      } ?: throw IOException("Failed to create new MediaStore record.")
    } catch (e: Exception) {
      pendingUri?.let { uri -> runCatching { contentResolver.delete(uri, null, null) } }
      onError()
      debugLog("ScreenCaptureService", "Error saving screenshot")
      showToast(this, getString(R.string.failed_to_save_screenshot))
    } finally {
      bitmap.recycle()
      cleanUp()
    }
  } else {
    // For API <29: Save to external public directory
    @Suppress("DEPRECATION")
    val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    val appDir = File(picturesDir, folderName)
    if (!appDir.exists()) {
      appDir.mkdirs()
    }
    val file = File(appDir, fileName)

    try {
      // use closes the stream even when compress fails and the IOException propagates.
      FileOutputStream(file).use { outputStream ->
        if (!bitmap.compress(compressFormat, fileQuality, outputStream)) {
          throw IOException("Failed to save bitmap.")
        }
        debugLog("ScreenCaptureService", "Screenshot saved to: ${file.absolutePath}")
        // On this branch the success value is an absolute file path.
        onSuccess(file.absolutePath)
        showToast(
          this,
          getString(R.string.screenshot_is_captured_and_saved_to_screenshot_markup_album)
        )
      }
    } catch (e: IOException) {
      onError()
      debugLog("ScreenCaptureService", "Error saving screenshot")
      showToast(this, getString(R.string.failed_to_save_screenshot))
    } finally {
      bitmap.recycle()
      cleanUp()
    }
  }
}

/**
 * Cancels the previous toast first, so messages don't queue up behind each other.
 */
fun showToast(context: Context, message: String) {
  currentToast?.cancel()
  val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
  toast.show()
  currentToast = toast
}

/**
 * Looks up the framework status_bar_height dimension by name. Returns 0 if the receiver is null or
 * the lookup returns 0, which means the dimension was not found.
 */
fun Context?.getStatusBarHeight(): Int {
  val resourceId = this?.resources?.getIdentifier("status_bar_height", "dimen", "android")
  return if (resourceId != null && resourceId > 0) {
    this?.resources?.getDimensionPixelSize(resourceId) ?: 0
  } else {
    0
  }
}

/**
 * Uses the same lookup and the same 0 fallbacks for navigation_bar_height.
 */
fun Context?.getNavigationBarHeight(): Int {
  val resourceId = this?.resources?.getIdentifier("navigation_bar_height", "dimen", "android")
  return if (resourceId != null && resourceId > 0) {
    this?.resources?.getDimensionPixelSize(resourceId) ?: 0
  } else {
    0
  }
}
