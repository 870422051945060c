/*
 * Writes an exported bitmap with the chosen size, quality and format, either into the gallery
 * folder through MediaStore or into the cache "images" folder behind the FileProvider, and sends
 * an image straight to one chosen app. The size scales the longer side of the bitmap (AUTO keeps
 * it), the quality only matters for JPG, and the file is named prefix_timestamp.extension.
 */
package com.midelia.capture.screenshot.utils

import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.FileProvider
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.domain.models.ShareableApp
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.ExportFormat
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.ExportImageParam
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.bitmapCompressFormat
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private fun ExportFormat.mimeType(): String =
  if (this == ExportFormat.PNG) "image/png" else "image/jpeg"

private fun Context.exportPrefix(prefixFileName: String?): String =
  prefixFileName?.ifBlank { null } ?: getString(R.string.app_name_trimmed)

private fun Context.exportFileName(prefixFileName: String?, format: ExportFormat): String {
  val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date())
  val prefix = exportPrefix(prefixFileName)
  return "${prefix}_${timeStamp}.${format.toString().lowercase(Locale.ROOT)}"
}

/**
 * Scales to the export size (the longer side becomes that size), encodes and closes the stream.
 * A scaled copy is recycled afterwards; the caller's bitmap is left alone.
 */
private fun Bitmap.writeExport(param: ExportImageParam, out: OutputStream) {
  val size = param.exportSize.size
  val scaled = if (size != null) resize(size, size) else this
  try {
    out.use {
      if (!scaled.compress(param.exportFormat.bitmapCompressFormat, param.quality, it)) {
        throw IOException("Failed to encode the image.")
      }
    }
  } finally {
    if (scaled !== this) scaled.recycle()
  }
}

/**
 * Saves into the gallery folder savePath and returns the MediaStore content Uri of the new image.
 * On Q and later savePath is a relative path such as "Pictures/<app name>"; before Q it is an
 * absolute folder. Throws IOException when the record or the file cannot be written.
 */
fun Context.compressBitmap(
  bitmap: Bitmap,
  exportImageParam: ExportImageParam?,
  savePath: String?,
  prefixFileName: String?,
): Uri? {
  val param = exportImageParam ?: ExportImageParam()
  val fileName = exportFileName(prefixFileName, param.exportFormat)
  val values = ContentValues().apply {
    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
    put(MediaStore.MediaColumns.MIME_TYPE, param.exportFormat.mimeType())
  }
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    values.put(
      MediaStore.MediaColumns.RELATIVE_PATH,
      savePath ?: "${Environment.DIRECTORY_PICTURES}/${getString(R.string.app_name)}"
    )
    val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
      ?: throw IOException("Failed to create new MediaStore record.")
    try {
      val out = contentResolver.openOutputStream(uri)
        ?: throw IOException("Failed to open $uri.")
      bitmap.writeExport(param, out)
    } catch (e: IOException) {
      contentResolver.delete(uri, null, null)
      throw e
    }
    return uri
  } else {
    @Suppress("DEPRECATION")
    val folder = File(
      savePath ?: File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
        getString(R.string.app_name)
      ).absolutePath
    )
    if (!folder.exists() && !folder.mkdirs()) throw IOException("Cannot create $folder.")
    val file = File(folder, fileName)
    bitmap.writeExport(param, FileOutputStream(file))
    @Suppress("DEPRECATION")
    values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
    return contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
      ?: throw IOException("Failed to create new MediaStore record.")
  }
}

/**
 * Writes into the cache "images" folder and returns a FileProvider Uri that other apps can be
 * granted. shouldCreateFolder puts the file in a subfolder named after the prefix.
 */
fun Context.compressBitmapToTmp(
  bitmap: Bitmap,
  exportImageParam: ExportImageParam?,
  prefixFileName: String?,
  shouldCreateFolder: Boolean,
): Uri? {
  val param = exportImageParam ?: ExportImageParam()
  val fileName = exportFileName(prefixFileName, param.exportFormat)
  var folder = File(cacheDir, "images")
  if (shouldCreateFolder) folder = File(folder, exportPrefix(prefixFileName))
  if (!folder.exists() && !folder.mkdirs()) throw IOException("Cannot create $folder.")
  val file = File(folder, fileName)
  bitmap.writeExport(param, FileOutputStream(file))
  return FileProvider.getUriForFile(this, "$packageName.provider", file)
}

/**
 * Sends the image to the given app only. When the app is not installed a toast says so.
 */
fun Context.shareImageToApp(app: ShareableApp, uri: Uri) {
  val intent = Intent(Intent.ACTION_SEND).apply {
    type = "image/*"
    putExtra(Intent.EXTRA_STREAM, uri)
    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    setPackage(app.packageName)
  }
  try {
    startActivity(intent)
  } catch (e: ActivityNotFoundException) {
    Toast.makeText(this, "${app.appName} is not installed", Toast.LENGTH_SHORT).show()
  }
}
