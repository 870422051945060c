/*
 * Fetches screenshots by sort order and optional search query, either as a PagingSource for
 * incremental loading or as one full list from a suspend call, both using the application context.
 */
package com.midelia.capture.screenshot.ui.screenshot.domain

import android.content.Context
import androidx.paging.PagingSource
import com.midelia.capture.screenshot.ui.screenshot.data.DataLoader
import com.midelia.capture.screenshot.ui.screenshot.data.ScreenshotsPagingSource
import com.midelia.capture.screenshot.ui.screenshot.data.models.Screenshot
import com.midelia.capture.screenshot.utils.Enums
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ScreenshotsRepository @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /**
     * A new source is built per call because a Paging source cannot be reused after it is
     * invalidated.
     */
    fun getPagedImages(sortOrder: Enums.SortOrder, searchQuery: String? = null): PagingSource<Int, Screenshot> {
        return ScreenshotsPagingSource(context, sortOrder, searchQuery)
    }

    suspend fun getImages(sortOrder: Enums.SortOrder, searchQuery: String? = null): List<Screenshot> {
        return DataLoader(context).loadData(sortOrder, searchQuery)
    }
}
