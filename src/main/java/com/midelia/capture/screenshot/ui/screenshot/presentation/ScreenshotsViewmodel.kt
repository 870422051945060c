/*
 * Loads screenshots from the repository and publishes them both as a flat list and as a list for
 * display, grouped under date headers when sorted by date. Sort order and search query are held as state flows, and the init block
 * combines them into one stream of filters. Each new filter pair makes fetchImages set both
 * outputs to Loading, then to Success or Error together.
 */
package com.midelia.capture.screenshot.ui.screenshot.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.midelia.capture.screenshot.ui.screenshot.data.models.Screenshot
import com.midelia.capture.screenshot.ui.screenshot.data.models.Thumbnail
import com.midelia.capture.screenshot.ui.screenshot.domain.ScreenshotsRepository
import com.midelia.capture.screenshot.utils.Enums
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@HiltViewModel
class ScreenshotsViewmodel @Inject constructor(
    private val repository: ScreenshotsRepository
) : ViewModel() {

    // --- User input ---
    private val _sortOrder = MutableStateFlow(Enums.SortOrder.DATE)
    private val _searchQuery = MutableStateFlow<String?>(null)

    private val _imagesState = MutableStateFlow<ScreenshotUIState<List<Screenshot>>>(ScreenshotUIState.Loading)
    val imagesUIState: StateFlow<ScreenshotUIState<List<Screenshot>>> get() = _imagesState

    private val _imagesWithHeaderState = MutableStateFlow<ScreenshotUIState<List<Thumbnail>>>(ScreenshotUIState.Loading)
    val imagesWithHeaderUIState: StateFlow<ScreenshotUIState<List<Thumbnail>>> get() = _imagesWithHeaderState

    /**
     * Milliseconds the query must stay unchanged before a fetch runs; sort changes are not
     * delayed.
     */
    private val searchDebounceDuration = 300L

    private var fetchJob: Job? = null

    var isListMode = false
    var passedIndex = 0
    var isActionLayoutVisible: Boolean = true

    init {
        observeFilters()
    }

    // --- Filter change handler ---
    private fun observeFilters() {
        viewModelScope.launch {
            // combine needs a value from each flow, so the first fetch runs once the debounced
            // null query emits. distinctUntilChanged drops a pair equal to the last one, so typing
            // "a" and deleting it within the window causes no fetch.
            combine(_sortOrder, _searchQuery.debounce(searchDebounceDuration)) { sort, query -> sort to query }
                .distinctUntilChanged()
                .collectLatest { (sort, query) ->
                    fetchImages(sort, query)
                }
        }
    }

    private fun fetchImages(sort: Enums.SortOrder, query: String?) {
        // Both states are set to Loading synchronously, before the launch, so the UI shows Loading
        // even when the repository answers quickly.
        fetchJob?.cancel()
        _imagesState.value = ScreenshotUIState.Loading
        _imagesWithHeaderState.value = ScreenshotUIState.Loading
        fetchJob = viewModelScope.launch {
            try {
                val images = repository.getImages(sort, query)
                _imagesState.value = ScreenshotUIState.Success(images)
                _imagesWithHeaderState.value = ScreenshotUIState.Success(transformData(images, sort))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // An exception with a null message still produces Error, using the fallback text.
                _imagesState.value = ScreenshotUIState.Error(e.message ?: "Failed to load images")
                _imagesWithHeaderState.value = ScreenshotUIState.Error(e.message ?: "Failed to load images")
            }
        }
    }

    // --- Public handlers ---
    fun updateSortOrder(newSortOrder: Enums.SortOrder) {
        _sortOrder.value = newSortOrder
    }

    fun updateSearchQuery(query: String?) {
        _searchQuery.value = query
    }

    fun refreshScreenshots() {
        // Reads the raw query directly, skipping the debounce and duplicate check, so unchanged
        // filters still reload.
        fetchImages(_sortOrder.value, _searchQuery.value)
    }

    // Sorted by date, groups screenshots by date, each group preceded by a header item; sorted by
    // name or size, keeps that order in one list without headers, which grouping would break up.
    private fun transformData(screenshots: List<Screenshot>, sort: Enums.SortOrder): List<Thumbnail> {
        if (sort != Enums.SortOrder.DATE) return screenshots.map { Thumbnail.Image(it) }
        // groupBy keeps keys in first-seen order, so headers follow the repository's order. For
        // dates [A, A, B] the result is Header A, Image, Image, Header B, Image.
        val groupedData = screenshots.groupBy { it.getFormattedDate() }

        return buildList {
            for ((date, screenshots) in groupedData) {
                add(Thumbnail.Header(date))
                addAll(screenshots.map { Thumbnail.Image(it) })
            }
        }
    }
}
