/*
 * Starts one coroutine per setting in the given scope and writes each value into the fragment's
 * binding and selection fields. Some coroutines collect view-model flows here, and others call the
 * fragment's own observer methods. Because every observer has its own launch, none waits on
 * another. All of them end when the scope is cancelled.
 */
package com.midelia.capture.screenshot.ui.home

import com.midelia.capture.screenshot.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ObserversLauncher(internal val fragment: HomeScreenFragment) {

    /**
     * Each collector gets its own launch because collecting suspends while its flow keeps
     * emitting, so a second collector placed after it in the same block would not start.
     */
    fun observe(scope: CoroutineScope) {

        scope.launch {
            fragment.let {
                it.observeFloatingButtonEnabled()
            }
        }

        scope.launch {
            fragment.let {
                it.observeShakeButtonEnabled()
            }
        }

        scope.launch {
            fragment.let {
                it.observeSoundAfterCaptureEnabled()
            }
        }

        scope.launch {
            fragment.let {
                it.observeShowMenuIconsEnabled()
            }
        }

        scope.launch {
            fragment.let {
                ShouldShowHintsObserver(it).observe()
            }
        }

        scope.launch {
            // collectLatest cancels a handler that is still running when a newer value arrives, so
            // only the most recent toggle state is applied.
            fragment.viewModel.isLongScreenshotEnabled.collectLatest { enabled ->
                fragment.setAccessibilityButtonSwitch(enabled)
            }
        }

        scope.launch {
            fragment.viewModel.isStartupServiceEnabled.collectLatest {
                fragment.binding.startupButtonSwitch.isChecked = it
            }
        }

        scope.launch {
            // Observer for ShakeSensitivity
            fragment.viewModel.shakeSensitivity.collectLatest { sensitiveStatus ->
                when (sensitiveStatus) {
                    // Matching is against localized strings, so the stored value must equal the
                    // current locale's text, for example the medium string gives index 1. Any
                    // other value leaves the index and the label unchanged.
                    fragment.getString(R.string.low) -> {
                        fragment.selectedSensitivityOption = 0
                        fragment.binding.currentShakeSens.text = sensitiveStatus
                    }
                    fragment.getString(R.string.medium) -> {
                        fragment.selectedSensitivityOption = 1
                        fragment.binding.currentShakeSens.text = sensitiveStatus
                    }
                    fragment.getString(R.string.high) -> {
                        fragment.selectedSensitivityOption = 2
                        fragment.binding.currentShakeSens.text = sensitiveStatus
                    }
                }
            }
        }

        scope.launch {
            // Observer for File Format
            fragment.viewModel.fileFormat.collectLatest { format ->
                when (format) {
                    "png" -> {
                        // The indices do not follow the branch order: "png" sets option 1 and the
                        // label "PNG", while "jpg" sets option 0. Any other value, including
                        // upper-case text, changes nothing.
                        fragment.selectedFileFormatOption = 1
                        fragment.binding.fileFormatButton.text = format.uppercase()
                    }
                    "jpg" -> {
                        fragment.selectedFileFormatOption = 0
                        fragment.binding.fileFormatButton.text = format.uppercase()
                    }
                }
            }
        }

        scope.launch {
            FilePrefixObserver(fragment).observe()
        }

        scope.launch {
            FileQualityObserver(fragment).observe()
        }

        scope.launch {
            ExcludeOptionsObserver(fragment).observe()
        }

        scope.launch {
            fragment.observeAutoScrollOption()
        }
    }
}
