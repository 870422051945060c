/*
 * Holds the web crop screen's one-shot UI events, page-loading progress and a page-finished flag,
 * each set through its method into a SingleLiveEvent, plus a pass-through pro-account check
 * against PreferenceRepository.
 */
package com.midelia.capture.screenshot.ui.edit.webcapture

import dagger.hilt.android.lifecycle.HiltViewModel
import com.midelia.capture.screenshot.data.repositories.PreferenceRepository
import com.midelia.capture.screenshot.ui.base.BaseViewModel
import com.midelia.capture.screenshot.utils.SingleLiveEvent

import javax.inject.Inject

@HiltViewModel
class WebCropVM @Inject constructor(private val repository: PreferenceRepository) : BaseViewModel() {
    val loading = SingleLiveEvent<Int>()
    val pageFinishedLiveData = SingleLiveEvent<Boolean>()

    fun onProgressWebLoading(progress: Int) {
        loading.setValue(progress)
    }

    fun onPageFinished() {
        pageFinishedLiveData.setValue(true)
    }
    fun isProAccount(): Boolean {
        return repository.isProAccount()
    }
}
