/*
 * Holds one working text-style config for the editor and turns each menu action into a field
 * change followed by a save and a UI broadcast. Every update method mutates textConfig, then
 * saveAndPost writes it to PreferenceRepository, recomputes the slider-enable flags and posts the
 * config as a one-shot event. Reset methods also pass true so observers of updateMenuUI reread the
 * menu values. Transform and hide-menu requests never touch the config and are only relayed as
 * LiveData.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.text

import dagger.hilt.android.lifecycle.HiltViewModel
import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import com.midelia.capture.screenshot.data.repositories.PreferenceRepository
import com.midelia.capture.screenshot.domain.models.Transform
import com.midelia.capture.screenshot.ui.base.BaseViewModel
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.TextConfig
import com.midelia.capture.screenshot.utils.SingleLiveEvent
import javax.inject.Inject

@HiltViewModel
class TextConfigVM @Inject constructor(
    private val prefRepo: PreferenceRepository
): BaseViewModel() {

    /**
     * Null until init runs or textConfig is first read; every update method goes through
     * textConfig, so it is never null once an edit has happened.
     */
    private var _textConfig: TextConfig? = null
    // Lazily falls back to a copy of the saved config when init() has not been called yet
    val textConfig: TextConfig
        get() {
            if (_textConfig == null) _textConfig = prefRepo.getTextConfig().copy()
            return _textConfig!!
        }
    /**
     * Posts the same working instance after each change, not a snapshot, so a later edit is
     * visible through an event already received.
     */
    val textConfigLiveData = SingleLiveEvent<TextConfig>()
    val textTransform = MutableLiveData<Transform>()
    /**
     * Posted on re-init and by the reset methods, where values change without the user moving that
     * control.
     */
    val updateMenuUI = MutableLiveData<Boolean>()
    val hideAdjustMenuUI = MutableLiveData<Boolean>()

    /**
     * All start false and become accurate only after init or the first saveAndPost recomputes
     * them.
     */
    val enableShadowSlider = MutableLiveData(false)
    val enableStrokeSlider = MutableLiveData(false)
    val enableBackgroundOpacitySlider = MutableLiveData(false)
    val enableBorderPenAndColor = MutableLiveData(false)

    /**
     * A null config falls back to the saved preferences; either way copy() is called rather than
     * keeping the passed object.
     */
    fun init(config: TextConfig?) {
        val isInitialized = _textConfig != null
        _textConfig = config?.copy() ?: prefRepo.getTextConfig().copy()
        // Only a call made when a config already existed posts the menu refresh; the first init
        // only updates the slider flags.
        if (isInitialized) updateMenuUI.postValue(true)
        updateEnableDisableSliders()
    }

    fun updateTextSize(size: Int) {
        textConfig.textSize = size.toFloat()
        saveAndPost()
    }

    fun updateTextFormatAlign(align: TextConfig.TextAlign) {
        textConfig.textAlign = align
        saveAndPost()
    }

    fun updateTextBold(isBold: Boolean) {
        textConfig.isBold = isBold
        saveAndPost()
    }

    fun updateTextItalic(isItalic: Boolean) {
        textConfig.isItalic = isItalic
        saveAndPost()
    }

    fun updateTextUnderline(isUnderline: Boolean) {
        textConfig.isUnderline = isUnderline
        saveAndPost()
    }

    fun updateTextColor(color: Int) {
        textConfig.textColor = color
        saveAndPost()
    }

    fun updateTextAlpha(alpha: Int) {
        textConfig.textAlpha = alpha
        saveAndPost()
    }

    /**
     * Restores black at full alpha (0xFF, 255) and passes true so the menu refreshes.
     */
    fun resetTextColor() {
        textConfig.textColor = Color.BLACK
        textConfig.textAlpha = 0xFF
        saveAndPost(true)
    }

    fun updateTextBackground(color: Int) {
        textConfig.backgroundColor = color
        saveAndPost()
    }

    fun updateTextBackgroundAlpha(alpha: Int) {
        textConfig.backgroundAlpha = alpha
        saveAndPost()
    }

    fun resetTextBackground() {
        textConfig.backgroundColor = Color.TRANSPARENT
        textConfig.backgroundAlpha = 0
        saveAndPost(true)
    }

    fun updateStrokeColor(color: Int) {
        textConfig.strokeColor = color
        saveAndPost()
    }

    fun updateStrokeWidth(width: Float) {
        textConfig.strokeWidth = width
        saveAndPost()
    }

    /**
     * A stroke color of 0 turns the stroke slider off through updateEnableDisableSliders.
     */
    fun resetStroke() {
        textConfig.strokeColor = 0
        textConfig.strokeWidth = 0f
        saveAndPost(true)
    }

    fun updateShadowDelta(delta: Float) {
        textConfig.shadowDelta = delta
        saveAndPost()
    }

    fun updateShadowRadius(radius: Float) {
        textConfig.shadowRadius = radius
        saveAndPost()
    }

    fun updateShadowColor(color: Int) {
        textConfig.shadowColor = color
        saveAndPost()
    }

    /**
     * Shadow color 0 disables the shadow slider, while the radius returns to 1f rather than 0.
     */
    fun resetShadow() {
        textConfig.shadowColor = 0
        textConfig.shadowDelta = 0f
        textConfig.shadowRadius = 1f
        saveAndPost(true)
    }

    fun updateTextBorderColor(color: Int) {
        textConfig.borderColor = color
        saveAndPost()
    }

    fun updateTextBorderSize(width: Int) {
        textConfig.borderSize = width
        saveAndPost()
    }

    fun updateTextBorderType(borderType: TextConfig.BorderType) {
        textConfig.borderType = borderType
        saveAndPost()
    }

    fun transformText(transform: Transform) {
        textTransform.postValue(transform)
    }

    fun hideAdjustMenuUI() {
        hideAdjustMenuUI.postValue(true)
    }

    /**
     * Each control is enabled only while its feature is active: a nonzero shadow or stroke color,
     * a nonzero backgroundColorToDraw, or a border type other than NONE. postValue lets this run
     * from any thread.
     */
    private fun updateEnableDisableSliders() {
        enableShadowSlider.postValue(textConfig.shadowColor != 0)
        enableStrokeSlider.postValue(textConfig.strokeColor != 0)
        enableBackgroundOpacitySlider.postValue(textConfig.backgroundColorToDraw != 0)
        enableBorderPenAndColor.postValue(textConfig.borderType != TextConfig.BorderType.NONE)
    }

    /**
     * Synchronized so overlapping updates save and post one at a time, with preferences always
     * written before the event goes out.
     */
    @Synchronized
    private fun saveAndPost(updateMenuUI: Boolean = false) {
        // save config to preferences
        prefRepo.setTextConfig(textConfig)
        // affect ui
        updateEnableDisableSliders()
        // post config update
        textConfigLiveData.postValue(textConfig)
        // post update menu ui
        if (updateMenuUI) this.updateMenuUI.postValue(true)
    }

}
