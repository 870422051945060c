/*
 * Keeps a working copy of the spotlight settings taken from PreferenceRepository, and after each
 * mode or opacity change writes the whole copy back and posts it to observers. Undo and redo taps
 * and their on/off state are only relayed as LiveData values for other components to act on.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.spotlight

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.MutableLiveData
import com.midelia.capture.screenshot.data.repositories.PreferenceRepository
import com.midelia.capture.screenshot.ui.base.BaseViewModel
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.SpotlightConfig
import com.midelia.capture.screenshot.utils.SingleLiveEvent
import javax.inject.Inject

@HiltViewModel
class SpotlightConfigVM @Inject constructor(
    private val prefRepo: PreferenceRepository,
) :
    BaseViewModel() {

    private var _spotlightConfig: SpotlightConfig? = null
    val spotlightConfigLiveData = SingleLiveEvent<SpotlightConfig>()

    val hideAdjustMenuUI = MutableLiveData<Boolean>()

    val redoState = MutableLiveData<Boolean>()
    val undoState = MutableLiveData<Boolean>()
    val undoClicked = SingleLiveEvent<Boolean>()
    val redoClicked = SingleLiveEvent<Boolean>()

    fun init() {
        _spotlightConfig = prefRepo.getSpotlightConfig().copy()
        spotlightConfigLiveData.postValue(spotlightConfig)
    }

    /**
     * Reloads a fresh copy from preferences whenever none is held, such as before init or after
     * the cache is cleared, so updates never fail for lack of a config.
     */
    val spotlightConfig: SpotlightConfig
        get() {
            if (_spotlightConfig == null) {
                _spotlightConfig = prefRepo.getSpotlightConfig().copy()
            }
            return _spotlightConfig!!
        }

    fun updateMode(mode: SpotlightConfig.SpotlightMode) {
        spotlightConfig.mode = mode
        saveAndPost()
    }

    fun updateOpacity(opacity: Int) {
        spotlightConfig.opacity = opacity
        saveAndPost()
    }


    fun hideAdjustMenuUI() {
        hideAdjustMenuUI.postValue(true)
    }

    /**
     * Only drops the held copy, so the next read of spotlightConfig reloads it from preferences;
     * nothing is posted.
     */
    fun spotlightConfigLiveData() {
        _spotlightConfig = null
    }

    /**
     * Saves first and then posts the same instance; synchronized so that save-and-post pairs from
     * different threads do not interleave.
     */
    @Synchronized
    private fun saveAndPost() {
        prefRepo.setSpotlightConfig(spotlightConfig)
        spotlightConfigLiveData.postValue(spotlightConfig)
    }

    fun onUndoClicked() {
        undoClicked.postValue(true)
    }

    fun onRedoClicked() {
        redoClicked.postValue(true)
    }

    fun updateUndoRedoState(canUndo: Boolean, canRedo: Boolean) {
        undoState.postValue(canUndo)
        redoState.postValue(canRedo)
    }

}
