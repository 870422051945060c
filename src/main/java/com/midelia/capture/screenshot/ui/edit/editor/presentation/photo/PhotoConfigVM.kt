/*
 * Passes photo edit actions from the controls on as one-shot events. Flips and crop carry a
 * constant true, while opacity carries the slider value. Because postValue is used, these methods
 * can be called from any thread, and observers get the value on the main thread.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.photo

import dagger.hilt.android.lifecycle.HiltViewModel
import com.midelia.capture.screenshot.ui.base.BaseViewModel
import com.midelia.capture.screenshot.utils.SingleLiveEvent
import javax.inject.Inject

@HiltViewModel
class PhotoConfigVM @Inject constructor() : BaseViewModel() {
    val flipHorizontalClicked = SingleLiveEvent<Boolean>()
    fun onFlipHorizontalClicked() {
        flipHorizontalClicked.postValue(true)
    }

    val flipVerticalClicked = SingleLiveEvent<Boolean>()
    fun onFlipVerticalClicked() {
        flipVerticalClicked.postValue(true)
    }

    val cropImageClicked = SingleLiveEvent<Boolean>()
    fun onCropImageClicked() {
        cropImageClicked.postValue(true)
    }

    val opacityChanged = SingleLiveEvent<Int>()
    fun onOpacityChanged(opacity: Int) {
        opacityChanged.postValue(opacity)
    }
}
