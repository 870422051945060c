/*
 * Holds the settings screen's state, reading and writing each setting through PreferenceRepository
 * and mirroring changes into LiveData that the screen observes. Each LiveData starts from the
 * stored value when the view model is built. After that, the setters and set functions write the
 * preference first and then publish the new value, so observers and storage stay in step; the
 * file-name prefix is the exception, publishing before it writes. Theme and pro status are read
 * straight from the repository and have no LiveData.
 */
package com.midelia.capture.screenshot.ui.setting.presentation

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.midelia.capture.screenshot.data.repositories.PreferenceRepository
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.ExportFormat
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.ExportImageParam
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.toExportSize
import com.midelia.capture.screenshot.ui.setting.ScreenOrientation

import javax.inject.Inject

@HiltViewModel
class SettingsViewModel @Inject constructor(
  private val prefRepo: PreferenceRepository,
) : ViewModel() {
  /**
   * These initializers run before the property declarations below. Those properties have no
   * backing fields and their getters only read prefRepo, so the stored values are already
   * available here.
   */
  val imageFormatLiveData = MutableLiveData(savedExportImageParam)
  val fileNamePrefixLiveData = MutableLiveData(fileNamePrefix)
  val saveToGalleryLiveData = MutableLiveData(shouldSaveToGallery)
  val savePathLiveData = MutableLiveData(savedPath)
  val languageLiveData = MutableLiveData(currentLanguage)
  val orientationLiveData = MutableLiveData(currentOrientation)
  var currentTheme: String
    get() = prefRepo.getCurrentTheme()
    set(value) = prefRepo.setCurrentTheme(value)
  var currentOrientation: ScreenOrientation
    get() = prefRepo.getScreenOrientation()
    set(value) {
      prefRepo.setScreenOrientation(value)
      orientationLiveData.value = value
    }
  var currentLangCode: String? = null
  val isProAccount: Boolean get() = prefRepo.isProAccount()

  var shouldSaveToGallery: Boolean
    get() = prefRepo.getShouldSaveToGallery()
    set(value) {
      prefRepo.setShouldSaveToGallery(value)
      saveToGalleryLiveData.value = value
    }
  var savedPath: String
    get() = prefRepo.getImageSavedPath()
    set(value) {
      prefRepo.setImageSavedPath(value)
      savePathLiveData.value = value
    }
  var fileNamePrefix: String
    get() = prefRepo.getPrefixFileName()
    set(value) {
      // An empty prefix is ignored, so neither storage nor the LiveData changes.
      if (value.isEmpty()) return
      fileNamePrefixLiveData.value = value
      prefRepo.setPrefixFileName(value)
    }

  private var savedExportImageParam: ExportImageParam
    get() = prefRepo.getExportImageParam()
    set(value) = prefRepo.setExportImageParam(value)

  private var currentLanguage: String
    get() = prefRepo.getCurrentLanguage()
    set(value) = prefRepo.setCurrentLanguage(value)

  fun setImageFormat(format: ExportFormat) {
    // apply changes the object the getter returned, and that object is then stored again and
    // published as a whole.
    val imageParam = savedExportImageParam.apply { exportFormat = format }
    savedExportImageParam = imageParam
    imageFormatLiveData.value = imageParam
  }

  fun setImageQuality(quality: Int) {
    val imageParam = savedExportImageParam.apply { this.quality = quality }
    savedExportImageParam = imageParam
    imageFormatLiveData.value = imageParam
  }

  /**
   * toExportSize turns the size string into an export size before it is stored.
   */
  fun setImageSize(size: String) {
    val imageParam = savedExportImageParam.apply { exportSize = size.toExportSize() }
    savedExportImageParam = imageParam
    imageFormatLiveData.value = imageParam
  }

  fun onLanguageChanged(languageCode: String) {
    currentLanguage = languageCode
    languageLiveData.value = languageCode
  }
}
