/*
 * Exposes three on/off preferences as read-write properties that pass straight through to
 * PreferenceRepository without caching. Every read returns the repository's current value, and
 * every write goes straight to it.
 */
package com.midelia.capture.screenshot.ui.base

import com.midelia.capture.screenshot.data.repositories.PreferenceRepository
import javax.inject.Inject

class FeatureFlagVM @Inject constructor(
    private val prefRepo: PreferenceRepository,
) : BaseViewModel() {

    var shouldShowSaveDialog: Boolean
        get() = prefRepo.shouldShowSaveDialog
        set(value) {
            prefRepo.shouldShowSaveDialog = value
        }

    var shouldShowConfirmDialog: Boolean
        get() = prefRepo.shouldShowConfirmDialog
        set(value) {
            prefRepo.shouldShowConfirmDialog = value
        }

    var shouldShowInAppReview: Boolean
        get() = prefRepo.shouldShowInAppReview
        set(value) {
            prefRepo.shouldShowInAppReview = value
        }
}
