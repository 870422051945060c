/*
 * Exposes three on/off preferences as read-write properties that pass straight through to
 * PreferenceRepository without caching. Every read returns the repository's current value, and
 * every write goes straight to it.
 */
package com.midelia.capture.screenshot.ui.base

import dagger.hilt.android.lifecycle.HiltViewModel
import com.midelia.capture.screenshot.data.repositories.PreferenceRepository
import javax.inject.Inject

@HiltViewModel
class FeatureFlagVM @Inject constructor(
    private val prefRepo: PreferenceRepository,
) : BaseViewModel() {

    var shouldShowSaveDialog: Boolean
        get() = prefRepo.getShouldShowSaveDialog()
        set(value) {
            prefRepo.setShouldShowSaveDialog(value)
        }

    var shouldShowConfirmDialog: Boolean
        get() = prefRepo.getShouldShowConfirmDialog()
        set(value) {
            prefRepo.setShouldShowConfirmDialog(value)
        }

    var shouldShowInAppReview: Boolean
        get() = prefRepo.getShouldShowInAppReview()
        set(value) {
            prefRepo.setShouldShowInAppReview(value)
        }
}
