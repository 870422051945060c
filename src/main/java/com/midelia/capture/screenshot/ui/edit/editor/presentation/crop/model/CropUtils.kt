/*
 * Cuts a bitmap to the chosen crop shape. It builds an outline path that fits the whole bitmap and
 * passes it to the cropper library's shape-bitmap call.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.model

import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.RectF
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import com.theartofdev.edmodo.cropper.PathUtils

object CropUtils {
    fun getCropBitmap(bitmap: Bitmap, cropShape: CropImageView.CropShape): Bitmap {
        // The bounds cover the full bitmap, so the shape is inscribed in the entire image.
        val bounds = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        var result = bitmap
        when (cropShape) {
            // Each branch gives the path generator a fresh Path to fill.
            CropImageView.CropShape.OVAL -> result = CropImage.toShapeBitmap(result, PathUtils.generateOvalPath(bounds, Path()))
            // A rectangle returns the same input bitmap object, unchanged.
            CropImageView.CropShape.RECTANGLE -> {}
            CropImageView.CropShape.TRIANGLE -> result = CropImage.toShapeBitmap(
                result, PathUtils.generateTrianglePath(bounds, Path())
            )
            CropImageView.CropShape.HEART -> result = CropImage.toShapeBitmap(
                result,
                PathUtils.generateHeartPath(bounds, Path())
            )
            CropImageView.CropShape.STAR -> result = CropImage.toShapeBitmap(result, PathUtils.generateStarPath(bounds, Path()))
            // The one-direction rectangles need no mask either.
            else -> {}
        }

        return result
    }
}
