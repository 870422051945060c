/*
 * Pages through the app's screenshots with DataLoader: the key is the offset of a page's first
 * item (for a prepend, the offset where the page ends), so page n starts where page n-1 ended,
 * and a short page is the last one.
 */
package com.midelia.capture.screenshot.ui.screenshot.data

import android.content.Context
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.midelia.capture.screenshot.ui.screenshot.data.models.Screenshot
import com.midelia.capture.screenshot.utils.Enums

class ScreenshotsPagingSource(
    private val context: Context,
    private val sortOrder: Enums.SortOrder,
    private val searchQuery: String?
) : PagingSource<Int, Screenshot>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Screenshot> {
        val key = params.key ?: 0
        val offset = if (params is LoadParams.Prepend) maxOf(0, key - params.loadSize) else key
        val size = if (params is LoadParams.Prepend) key - offset else params.loadSize
        return try {
            val page = DataLoader(context).loadData(sortOrder, searchQuery, offset, size)
            LoadResult.Page(
                data = page,
                prevKey = if (offset == 0) null else offset,
                nextKey = if (page.size < size) null else offset + page.size
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Reloads from the page around the last viewed position, or from the start.
     */
    override fun getRefreshKey(state: PagingState<Int, Screenshot>): Int? {
        return state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }
    }
}
