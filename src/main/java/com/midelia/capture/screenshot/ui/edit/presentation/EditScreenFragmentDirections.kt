/*
 * Builds the NavDirections objects used to leave the edit screen. Only the editor action is
 * defined locally, with its own action id and argument Bundle. Every other factory forwards its
 * parameters unchanged to the matching MainGraphDirections global action. The private constructor
 * means callers use only the companion functions.
 */
package com.midelia.capture.screenshot.ui.edit.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.midelia.capture.screenshot.MainGraphDirections
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.domain.models.GalleryPhoto

class EditScreenFragmentDirections private constructor() {
  /**
   * Being a data class, two actions with equal arguments compare equal, and arguments builds a
   * fresh Bundle on every read.
   */
  private data class ActionEditScreenFragmentToEditorFragment(
    val bgUri: String? = null,
    val bgBitmapKey: String? = null,
    val emptyEdit: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_editScreenFragment_to_editorFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Null strings are still stored, so all three keys are always present in the Bundle.
        result.putString("bgUri", this.bgUri)
        result.putString("bgBitmapKey", this.bgBitmapKey)
        result.putBoolean("emptyEdit", this.emptyEdit)
        return result
      }
  }

  companion object {
    /**
     * Example: actionEditScreenFragmentToEditorFragment(bgUri = "x") gives a Bundle with bgUri
     * "x", bgBitmapKey null and emptyEdit false.
     */
    fun actionEditScreenFragmentToEditorFragment(
      bgUri: String? = null,
      bgBitmapKey: String? = null,
      emptyEdit: Boolean = false
    ): NavDirections = ActionEditScreenFragmentToEditorFragment(bgUri, bgBitmapKey, emptyEdit)

    fun actionGlobalEditorFragment(
      bgUri: String? = null,
      bgBitmapKey: String? = null,
      emptyEdit: Boolean = false
    ): NavDirections = MainGraphDirections.actionGlobalEditorFragment(bgUri, bgBitmapKey, emptyEdit)

    fun actionGlobalWebCropFragment(urlKey: String? = null): NavDirections =
        MainGraphDirections.actionGlobalWebCropFragment(urlKey)

    /**
     * photoList has no default and must always be supplied, while isVertical defaults to true.
     */
    fun actionGlobalCollageFragment(
      photoList: Array<GalleryPhoto>,
      bgBitmapKey: String? = null,
      isVertical: Boolean = true
    ): NavDirections = MainGraphDirections.actionGlobalCollageFragment(photoList, bgBitmapKey,
        isVertical)

    fun actionGlobalWebCaptureFragment(urlKey: String? = null): NavDirections =
        MainGraphDirections.actionGlobalWebCaptureFragment(urlKey)

    fun actionGlobalWebViewFragment(url: String = "", title: String = ""): NavDirections =
        MainGraphDirections.actionGlobalWebViewFragment(url, title)

    /**
     * The defaults are limitPhoto 10, isVertical true, navigateToEditor false and photoList null.
     */
    fun actionGlobalSelectPhotoFragment(
      limitPhoto: Int = 10,
      isVertical: Boolean = true,
      navigateToEditor: Boolean = false,
      photoList: Array<GalleryPhoto>? = null
    ): NavDirections = MainGraphDirections.actionGlobalSelectPhotoFragment(limitPhoto, isVertical,
        navigateToEditor, photoList)

    fun actionGlobalMapsFragment(): NavDirections = MainGraphDirections.actionGlobalMapsFragment()
  }
}
