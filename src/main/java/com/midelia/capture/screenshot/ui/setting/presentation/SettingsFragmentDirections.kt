/*
 * Builds navigation directions for leaving the settings screen: one local action to the
 * tools-order screen, plus global actions that forward their arguments unchanged to
 * MainGraphDirections so settings can reach the editor, web, collage, photo-picking and maps
 * destinations. Each function returns a NavDirections for a NavController to navigate with, and
 * none of them hold state.
 */
package com.midelia.capture.screenshot.ui.setting.presentation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.midelia.capture.screenshot.MainGraphDirections
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.domain.models.GalleryPhoto

/**
 * The private constructor means only the companion's functions are used.
 */
class SettingsFragmentDirections private constructor() {
  companion object {
    /**
     * Carries no arguments, so only the action id is needed.
     */
    fun actionSettingsFragmentToToolsOrderFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_toolsOrderFragment)

    fun actionGlobalEditorFragment(
      bgUri: String? = null,
      bgBitmapKey: String? = null,
      emptyEdit: Boolean = false,
    ): NavDirections = MainGraphDirections.actionGlobalEditorFragment(bgUri, bgBitmapKey, emptyEdit)

    fun actionGlobalWebCropFragment(urlKey: String? = null): NavDirections =
        MainGraphDirections.actionGlobalWebCropFragment(urlKey)

    fun actionGlobalCollageFragment(
      photoList: Array<GalleryPhoto>,
      bgBitmapKey: String? = null,
      isVertical: Boolean = true,
    ): NavDirections = MainGraphDirections.actionGlobalCollageFragment(photoList, bgBitmapKey,
        isVertical)

    fun actionGlobalWebCaptureFragment(urlKey: String? = null): NavDirections =
        MainGraphDirections.actionGlobalWebCaptureFragment(urlKey)

    fun actionGlobalWebViewFragment(url: String = "", title: String = ""): NavDirections =
        MainGraphDirections.actionGlobalWebViewFragment(url, title)

    /**
     * By default the picker allows up to 10 photos in a vertical layout, does not go on to the
     * editor and has no photos preselected.
     */
    fun actionGlobalSelectPhotoFragment(
      limitPhoto: Int = 10,
      isVertical: Boolean = true,
      navigateToEditor: Boolean = false,
      photoList: Array<GalleryPhoto>? = null,
    ): NavDirections = MainGraphDirections.actionGlobalSelectPhotoFragment(limitPhoto, isVertical,
        navigateToEditor, photoList)

    fun actionGlobalMapsFragment(): NavDirections = MainGraphDirections.actionGlobalMapsFragment()
  }
}
