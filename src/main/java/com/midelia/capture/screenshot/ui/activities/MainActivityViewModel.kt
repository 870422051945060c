/*
 * Gives the activity access to stored preferences and decides from a stored launch count whether
 * to show a review prompt. incrementLaunchCount saves count + 1 and raises promptForReview when the
 * new count is a nonzero multiple of three. All writes run as coroutines in viewModelScope.
 */
package com.midelia.capture.screenshot.ui.activities

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.midelia.capture.screenshot.data.PreferencesManager
import com.midelia.capture.screenshot.utils.debugLog
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class MainActivityViewModel @Inject constructor(
    private val preferencesManager: PreferencesManager
) : ViewModel() {

    private val _promptForReview = MutableStateFlow(false)
    val promptForReview: StateFlow<Boolean> = _promptForReview

    fun saveInt(value: Int, key: String) = viewModelScope.launch {
        preferencesManager.saveInt(value, key)
    }

    fun incrementLaunchCount(key: String) = viewModelScope.launch {
        // Only the first emitted value is read, and if there is none the count is 0.
        val count = preferencesManager.getInt(key, 0).firstOrNull() ?: 0

        // saveInt launches its own coroutine, so the write is not awaited before the check below.
        saveInt(count + 1, key)
        // For example, a stored 2 becomes 3 and raises the flag; a stored 3 becomes 4 and leaves
        // the flag as it was, since it is never reset to false here.
        if (shouldPromptForReview(count + 1)) {
            _promptForReview.value = true
        }
        debugLog("Count", count.toString())
        debugLog("Count++", (count + 1).toString())
    }

    // Prompt on every third launch
    private fun shouldPromptForReview(count: Int): Boolean {
        return count != 0 && count % 3 == 0
    }

    fun saveBoolean(value: Boolean, key: String) {
        viewModelScope.launch {
            preferencesManager.saveBoolean(value, key)
        }
    }

    fun loadInstantBoolean(key: String, defaultValue: Boolean = false) {
        preferencesManager.loadBooleanInstantly(key, defaultValue)
    }

    val instantBoolean get() = preferencesManager.instantBooleanData

    fun getBoolean(key: String, defaultValue: Boolean = false): StateFlow<Boolean> =
        preferencesManager.getBoolean(key,defaultValue)
            .stateIn(viewModelScope, SharingStarted.Eagerly, defaultValue)
}
