/*
 * Builds NavDirections for navigation leaving the home screen. Two local actions carry only a
 * resource id, and the global actions hand their arguments, with the same parameters and defaults,
 * to MainGraphDirections. The private constructor means nothing creates an instance, so every
 * builder is reached through the companion.
 */
package com.midelia.capture.screenshot.ui.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.midelia.capture.screenshot.MainGraphDirections
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.domain.models.GalleryPhoto

class HomeScreenFragmentDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections holds just the action id, so the destination receives an empty
         * argument bundle.
         */
        fun actionHomeScreenFragmentToFloatingButtonSettingsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_homeScreenFragment_to_floatingButtonSettingsFragment)

        fun actionHomeScreenFragmentToSettingsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_homeScreenFragment_to_settingsFragment)

        /**
         * All three arguments are optional, and calling with none forwards null, null and false.
         */
        fun actionGlobalEditorFragment(
            bgUri: String? = null,
            bgBitmapKey: String? = null,
            emptyEdit: Boolean = false,
        ): NavDirections = MainGraphDirections.actionGlobalEditorFragment(bgUri, bgBitmapKey, emptyEdit)

        fun actionGlobalWebCropFragment(urlKey: String? = null): NavDirections = MainGraphDirections.actionGlobalWebCropFragment(urlKey)

        /**
         * photoList has no default, so every collage call must pass an array, which may be empty.
         */
        fun actionGlobalCollageFragment(
            photoList: Array<GalleryPhoto>,
            bgBitmapKey: String? = null,
            isVertical: Boolean = true,
        ): NavDirections = MainGraphDirections.actionGlobalCollageFragment(photoList, bgBitmapKey, isVertical)

        fun actionGlobalWebCaptureFragment(urlKey: String? = null): NavDirections = MainGraphDirections.actionGlobalWebCaptureFragment(urlKey)

        fun actionGlobalWebViewFragment(
            url: String = "",
            title: String = "",
        ): NavDirections = MainGraphDirections.actionGlobalWebViewFragment(url, title)

        /**
         * With no arguments this forwards limitPhoto 10, isVertical true, navigateToEditor false
         * and a null photoList.
         */
        fun actionGlobalSelectPhotoFragment(
            limitPhoto: Int = 10,
            isVertical: Boolean = true,
            navigateToEditor: Boolean = false,
            photoList: Array<GalleryPhoto>? = null,
        ): NavDirections = MainGraphDirections.actionGlobalSelectPhotoFragment(limitPhoto, isVertical, navigateToEditor, photoList)

        fun actionGlobalMapsFragment(): NavDirections = MainGraphDirections.actionGlobalMapsFragment()
    }
}
