/*
 * Holds the editor's drawing-tool settings and passes editor events between screens as LiveData.
 * The first call to getDrawConfig loads a copy from the preference repository and caches it. The
 * update methods change that cached object in place, then saveAndPost writes it back and posts it.
 * One-shot actions (undo, redo, duplicate, transform) use SingleLiveEvent. Lasting UI states
 * (undo/redo availability, tune tool, menu refresh) use MutableLiveData.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.draw

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.MutableLiveData
import com.midelia.capture.screenshot.data.repositories.PreferenceRepository
import com.midelia.capture.screenshot.domain.models.Transform
import com.midelia.capture.screenshot.ui.base.BaseViewModel
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.DrawConfig
import com.midelia.capture.screenshot.utils.SingleLiveEvent
import javax.inject.Inject

@HiltViewModel
class DrawConfigVM @Inject constructor(
	private val prefRepo: PreferenceRepository
) : BaseViewModel() {

	val drawConfigLiveData = SingleLiveEvent<DrawConfig>()
	val undoClicked = SingleLiveEvent<Boolean>()
	val redoClicked = SingleLiveEvent<Boolean>()
	val entityTransform = SingleLiveEvent<Transform>()
	val duplicateClicked = SingleLiveEvent<Boolean>()

	val redoState = MutableLiveData<Boolean>()
	val undoState = MutableLiveData<Boolean>()
	val enableTuneState = MutableLiveData<Boolean>()
	val hideAdjustMenuUI = MutableLiveData<Boolean>()
	val updateMenuUI = MutableLiveData<Boolean>()

	/**
	 * Callers get the same cached instance each time, so later updates change the object they
	 * already hold.
	 */
	fun getDrawConfig(): DrawConfig {
		if (_drawConfig == null)
			_drawConfig = prefRepo.getDrawConfig().copy()
		return _drawConfig!!
	}
	private var _drawConfig: DrawConfig? = null

	fun init() {
		// Always reloads from preferences and replaces the cached instance, so observers receive
		// the stored values.
		_drawConfig = prefRepo.getDrawConfig().copy()
		drawConfigLiveData.postValue(getDrawConfig())
	}

	fun updateDrawType(drawType: DrawType) {
		getDrawConfig().drawType = drawType
		saveAndPost()
	}

	fun updatePaintColor(color: Int) {
		getDrawConfig().brush.color = color
		// Brush changes also signal updateMenuUI, while a draw-type change only saves and posts
		// the config.
		saveAndPost(true)
	}

	fun updatePaintAlpha(alpha: Int) {
		getDrawConfig().brush.alpha = alpha
		saveAndPost(true)
	}

	fun updatePaintSize(size: Int) {
		getDrawConfig().brush.size = size
		saveAndPost(true)
	}

	fun hideAdjustMenuUI() = hideAdjustMenuUI.postValue(true)

	fun onUndoClicked() = undoClicked.postValue(true)

	fun onRedoClicked() = redoClicked.postValue(true)

	/**
	 * Both states use postValue, so this can be called off the main thread and observers update
	 * later.
	 */
	fun updateUndoRedoState(canUndo: Boolean, canRedo: Boolean) {
		undoState.postValue(canUndo)
		redoState.postValue(canRedo)
	}

	fun duplicateClicked() = duplicateClicked.postValue(true)

	fun transform(transform: Transform) {
		entityTransform.postValue(transform)
	}

	fun toggleTuneTool(enabled: Boolean) {
		enableTuneState.postValue(enabled)
	}

	/**
	 * Synchronized so that saving and posting happen together for each call. The value posted is
	 * the same mutated instance that was just saved.
	 */
	@Synchronized
	private fun saveAndPost(shouldUpdateMenu: Boolean = false) {
		prefRepo.setDrawConfig(getDrawConfig())
		drawConfigLiveData.postValue(getDrawConfig())
		if (shouldUpdateMenu) updateMenuUI.postValue(true)
	}
}
