/*
 * Wraps a Context to hand out resource values and to memoize two costly conversions. A drawable id
 * becomes either a parsed VectorPathData or a rendered Bitmap. Each is produced on first lookup by
 * its LruCache's create and kept up to 100 entries. Both caches are built lazily, so neither
 * exists until its getter is first called. Colors, dimensions and unit conversions go to the
 * Context's resources on every call. release clears only the bitmap cache.
 */
package com.midelia.capture.screenshot.utils

import android.content.Context
import android.graphics.Bitmap
import android.util.LruCache
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

class ResourceProvider(private val context: Context) {

    /**
     * Parsed vector drawables are kept in this cache so that they can be
     * retrieved again without parsing them a second time
     */
    private val parsedVectorDrawableCache by lazy {
        //Initialized once and used whenever needed
        object : LruCache<Int, VectorPathData>(DEFAULT_MAX_ENTRY_COUNT) {
            /**
             * On a miss the vector is parsed from resources; a null result is returned but not
             * stored, so a failing id is parsed again on every lookup.
             */
            override fun create(key: Int): VectorPathData? {
                return VectorDrawableParser.parse(context.resources, key)
            }

            /**
             * Counting every entry as 1 turns the cache's max size into a plain entry count.
             */
            override fun sizeOf(key: Int, value: VectorPathData): Int = 1

            override fun entryRemoved(
                evicted: Boolean,
                key: Int?,
                oldValue: VectorPathData?,
                newValue: VectorPathData?
            ) {
                //no-op
            }
        }
    }

    private val drawableBitmapCache by lazy {
        object : LruCache<Int, Bitmap>(DEFAULT_MAX_ENTRY_COUNT) {
            override fun create(key: Int): Bitmap? {
                return AppCompatResources.getDrawable(context, key)?.toBitmap()
            }

            /**
             * Pixel size is ignored, so up to 100 bitmaps of any size can be held at once.
             */
            override fun sizeOf(key: Int, value: Bitmap?): Int {
                return 1 // Each entry counts as one item
            }

            override fun entryRemoved(
                evicted: Boolean,
                key: Int?,
                oldValue: Bitmap?,
                newValue: Bitmap?
            ) {
                // Runs on eviction, explicit removal, evictAll and replacement, and recycles the
                // old bitmap, so a Bitmap returned by getDrawableBitmap becomes unusable once its
                // entry leaves the cache.
                oldValue?.recycle()
            }
        }
    }

    fun getParsedVectorPathData(@DrawableRes vectorDrawableRes: Int): VectorPathData? {
        return parsedVectorDrawableCache[vectorDrawableRes]
    }

    fun getDrawableBitmap(@DrawableRes drawableRes: Int): Bitmap {
        return  drawableBitmapCache[drawableRes]
    }

    fun getColor(@ColorRes colorRes: Int): Int {
        return ContextCompat.getColor(context, colorRes)
    }

    fun getDimensionPixelSize(@DimenRes dp: Int): Int {
        return context.resources.getDimensionPixelSize(dp)
    }

    fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    }

    /**
     * Converts with the display's scaled density, so the result follows the user's font scale; the
     * parameter named dp is treated as an sp value.
     */
    fun spToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            dp,
            context.resources.displayMetrics
        )
    }

    fun release() {
        // Recycles every cached bitmap through entryRemoved; parsed vector data stays cached.
        drawableBitmapCache?.evictAll()
    }

    companion object {

        //Maximum number of entries kept in each cache
        private const val DEFAULT_MAX_ENTRY_COUNT = 100
    }
}
