/*
 * Maps each ExportFormat to the matching Bitmap.CompressFormat for use with Bitmap.compress; Java
 * sees this file as ExportFormatKt.
 */
@file:JvmName("ExportFormatKt")

package com.midelia.capture.screenshot.ui.edit.editor.domain.models

import android.graphics.Bitmap

val ExportFormat.bitmapCompressFormat: Bitmap.CompressFormat
    get() = when (this) {
        ExportFormat.JPG -> Bitmap.CompressFormat.JPEG
        ExportFormat.PNG -> Bitmap.CompressFormat.PNG
    }
