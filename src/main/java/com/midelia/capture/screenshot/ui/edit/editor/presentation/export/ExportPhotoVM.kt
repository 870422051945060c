/*
 * Holds the export parameters edited in the export dialog, loading them from PreferenceRepository
 * and writing each change straight back so the stored copy tracks the edits. Quality and format
 * are also saved as strings to PreferencesManager in coroutines. Callers must call
 * loadSavedExportParam first; until then requiredParam and every setter throw.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.export

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import com.midelia.capture.screenshot.data.PreferencesManager
import com.midelia.capture.screenshot.data.repositories.PreferenceRepository
import com.midelia.capture.screenshot.ui.base.BaseViewModel
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.ExportFormat
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.ExportImageParam
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.ExportSize
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ExportPhotoVM @Inject constructor(private val prefRepo: PreferenceRepository, private val dataStore: PreferencesManager): BaseViewModel() {
    /**
     * Null until loadSavedExportParam runs, and still null afterwards if the repository holds no
     * stored parameters.
     */
    private var param: ExportImageParam? = null

    /**
     * Options offered by the quality spinner: 50 to 100 in steps of ten.
     */
    val qualities: List<Int> = listOf(50, 60, 70, 80, 90, 100)

    val isProAccount: Boolean
        get() = prefRepo.isProAccount()

    val requiredParam: ExportImageParam
        get() = param ?: throw IllegalStateException("ExportPhotoVM ${this} does not have any param yet.")

    val savedExportImageParam: ExportImageParam?
        get() = prefRepo.getExportImageParam()

    val savedPath: String?
        get() = prefRepo.getImageSavedPath()

    fun getShouldSaveToGallery(): Boolean {
        return prefRepo.getShouldSaveToGallery()
    }

    fun getPrefixFileName(): String? {
        return prefRepo.getPrefixFileName()
    }

    fun loadSavedExportParam() {
        this.param = prefRepo.getExportImageParam()
    }

    fun setSize(exportSize: ExportSize) {
        requiredParam.exportSize = exportSize
        save()
    }

    fun setQuality(quality: Int) {
        requiredParam.quality = quality
        // Runs in viewModelScope and is cancelled if the view model is cleared.
        viewModelScope.launch {
            dataStore.saveString(quality.toString(), "file_quality")
        }
        save()
    }

    fun setFormat(exportFormat: ExportFormat) {
        requiredParam.exportFormat = exportFormat
        viewModelScope.launch {
            // Lowercased with Locale.ROOT so the stored text does not vary with the device locale.
            dataStore.saveString(exportFormat.toString().lowercase(Locale.ROOT), "file_format")
        }
        save()
    }

    fun save() {
        // Writes the whole current parameter object, so each setter persists all three fields, not
        // just the one it changed.
        prefRepo.setExportImageParam(requiredParam)
    }
}
