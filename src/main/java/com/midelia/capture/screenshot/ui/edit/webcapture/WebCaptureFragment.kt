/*
 * Backs the web capture screen: once the view exists, tapping the search field navigates to the
 * web crop destination, and pro accounts get the ad container emptied and hidden. The fragment
 * also opts into the options menu only to clear it, so this screen shows no menu items. The
 * preference repository is injected before onViewCreated runs.
 */
package com.midelia.capture.screenshot.ui.edit.webcapture

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.navigation.fragment.findNavController
import com.midelia.capture.screenshot.data.repositories.PreferenceRepository
import com.midelia.capture.screenshot.databinding.FragmentWebCaptureBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class WebCaptureFragment :
    Hilt_WebCaptureFragment<FragmentWebCaptureBinding>(FragmentWebCaptureBinding::inflate) {

    @Inject
    lateinit var prefRepo: PreferenceRepository

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tieSearch.setOnClickListener {
            val action =
                WebCaptureFragmentDirections.actionNavWebCaptureToNavWebCrop()
            // The action is built with urlKey left at its default, so the crop screen receives a
            // null urlKey.
            findNavController().navigate(action)
        }

        // hide ads if user is a pro account
        if (prefRepo.isProAccount()) {
            // Removing the child views as well as hiding the container means ad views are
            // detached, not just invisible.
            binding.flWebAds.apply {
                removeAllViews()
                visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the framework would not call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Clearing after super removes every item already added to the shared menu, so none show
        // while this screen is active.
        menu.clear()
    }
}
