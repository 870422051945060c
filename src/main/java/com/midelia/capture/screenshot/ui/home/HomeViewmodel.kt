/*
 * Exposes stored preferences to the home screen as StateFlows and writes changes back through
 * PreferencesManager. Each flag or string below is built once at construction by getBoolean or
 * getString, in declaration order. Reads and writes both run in viewModelScope.
 */
package com.midelia.capture.screenshot.ui.home

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.midelia.capture.screenshot.data.PreferencesManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class HomeViewmodel
@Inject
constructor(
    private val preferencesManager: PreferencesManager,
) : ViewModel() {
    val isFloatingButtonEnabled = getBoolean("is_floating_button_enabled")
    var showHints = false

    // Unlike the other flags, this one starts as true until the stored value arrives.
    val shouldShowHints = getBoolean("show_hints", true)
    val isShakeButtonEnabled = getBoolean("is_shake_sens_button_enabled")
    val isSoundAfterCaptureEnabled = getBoolean("is_sound_after_capture_enabled")
    val isShowMenuIconsEnabled = getBoolean("is_show_menu_icons_enabled")
    val isLongScreenshotEnabled = getBoolean("is_long_screenshot_enabled")
    val isStartupServiceEnabled = getBoolean("is_startup_service_enabled")
    val shakeSensitivity = getString("shake_sensitivity")
    val fileFormat = getString("file_format")
    val fileQuality = getString("file_quality")
    val filePrefix = getString("file_prefix")
    val excludeOptions = getString("exclude_options")
    val autoScrollOption = getString("auto_scroll_options")

    // Value comes before key. The write is launched in viewModelScope, so it is cancelled if the
    // ViewModel is cleared before it finishes.
    fun saveBoolean(value: Boolean, key: String) {
        viewModelScope.launch {
            preferencesManager.saveBoolean(value, key)
        }
    }

    fun saveString(value: String, key: String) {
        viewModelScope.launch {
            preferencesManager.saveString(value, key)
        }
    }

    // Lazily starts collecting at the first subscriber and keeps the upstream running until
    // viewModelScope is cancelled. Subscribers see defaultValue until the first stored value
    // arrives. Each call builds a new StateFlow with its own collection.
    fun getBoolean(key: String, defaultValue: Boolean = false): StateFlow<Boolean> = preferencesManager.getBoolean(key, defaultValue).distinctUntilChanged().stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        defaultValue,
    )

    // Shares the same way as getBoolean, but there is no per-key default: the initial value is an
    // empty string for every key.
    fun getString(key: String): StateFlow<String> = preferencesManager.getString(key).distinctUntilChanged().stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        "",
    )
}
