/*
 * Keeps a working copy of the stored mosaic settings, saves every change and publishes it to
 * observers. The getter loads a copy from preferences on first use, while init() always reloads
 * one and posts it. Each update method changes that cached object, then saveAndPost writes it back
 * and posts the same instance. Undo and redo clicks and their availability are passed along as
 * separate LiveData.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.mosaic

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.MutableLiveData
import com.midelia.capture.screenshot.data.repositories.PreferenceRepository
import com.midelia.capture.screenshot.ui.base.BaseViewModel
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.MosaicConfig
import com.midelia.capture.screenshot.utils.SingleLiveEvent
import javax.inject.Inject

@HiltViewModel
class MosaicConfigVM @Inject constructor(
    private val prefRepo: PreferenceRepository
) : BaseViewModel() {

    /**
     * Null until loaded; the getter fills it on first access, so callers never see it empty.
     */
    private var _mosaicConfig: MosaicConfig? = null
    val mosaicConfig: MosaicConfig
        get() {
            if (_mosaicConfig == null) {
                _mosaicConfig = prefRepo.getMosaicConfig().copy()
            }
            return _mosaicConfig!!
        }

    fun init() {
        _mosaicConfig = prefRepo.getMosaicConfig().copy()

        mosaicConfigLiveData.postValue(mosaicConfig)
    }

    fun updateEffect(effect: MosaicConfig.MosaicEffect) {
        // Changes the cached object in place, so anyone already holding this instance sees the new
        // effect too.
        mosaicConfig.effect = effect
        saveAndPost()
    }

    fun updateEffectSize(radius: Int) {
        mosaicConfig.effectSize = radius
        saveAndPost()
    }

    fun updateBrushSize(penSize: Int) {
        mosaicConfig.brush.size = penSize
        saveAndPost()
    }

    fun updateMode(mode: MosaicConfig.MosaicMode) {
        mosaicConfig.mode = mode
        saveAndPost()
    }

    val mosaicConfigLiveData = SingleLiveEvent<MosaicConfig>()

    fun hideAdjustMenuUI() {
        hideAdjustMenuUI.postValue(true)
    }

    val hideAdjustMenuUI = MutableLiveData<Boolean>()

    // Drops the cached config so the next access reloads it from preferences
    fun mosaicConfigLiveData() {

        _mosaicConfig = null

    }

    @Synchronized
    private fun saveAndPost() {
        prefRepo.setMosaicConfig(mosaicConfig)
        mosaicConfigLiveData.postValue(mosaicConfig)
    }

    val redoState = MutableLiveData<Boolean>()
    val undoState = MutableLiveData<Boolean>()
    val undoClicked = SingleLiveEvent<Boolean>()
    val redoClicked = SingleLiveEvent<Boolean>()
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
