/*
 * Connects the floating button settings screen to PreferencesManager. Writes are launched in
 * viewModelScope, so they return at once and are cancelled when the ViewModel is cleared. Reads
 * wrap the manager's flows as StateFlows that start collecting immediately. Integer writes are
 * debounced so that rapid changes store only the last value.
 */
package com.midelia.capture.screenshot.ui.home.floating_button

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.midelia.capture.screenshot.data.PreferencesManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class FloatingButtonSettingsViewModel @Inject constructor(
    private val preferencesManager: PreferencesManager,
) : ViewModel() {


    /**
     * Each call launches its own write with no debounce.
     */
    fun saveBoolean(value: Boolean, key: String) {
        viewModelScope.launch {
            preferencesManager.saveBoolean(value,key)
        }
    }

    fun saveString(value: String, key: String) {
        viewModelScope.launch {
            preferencesManager.saveString(value,key)
        }
    }

    /**
     * Holds the pending integer write of each key, so a new saveInt call replaces only the write
     * still waiting for the same key.
     */
    private val debounceJobs = mutableMapOf<String, Job>()
    fun saveInt(value: Int, key: String) {
        // Example: values 1, 2 and 3 sent 100ms apart cancel the first two waits, so only 3 is
        // saved, 300ms after the last call.
        debounceJobs[key]?.cancel()
        debounceJobs[key] = viewModelScope.launch {
            delay(300) // wait 300ms after last change
             preferencesManager.saveInt(value,key)
        }
    }


    /**
     * Collection starts at once, and the value is false until the first emission; every call
     * builds a new StateFlow.
     */
    fun getBoolean(key: String): StateFlow<Boolean> =
        preferencesManager.getBoolean(key).stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Reads "" until the manager's flow first emits.
     */
    fun getString(key: String): StateFlow<String> =
        preferencesManager.getString(key).stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * Reads 0 until the manager's flow first emits.
     */
    fun getInt(key: String): StateFlow<Int> =
        preferencesManager.getInt(key).stateIn(viewModelScope, SharingStarted.Eagerly, 0)
}
