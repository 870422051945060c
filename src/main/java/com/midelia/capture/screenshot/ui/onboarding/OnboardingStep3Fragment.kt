/*
 * Page 3 of the onboarding pager: shows the step's picture, titles and description from its
 * layout.
 */
package com.midelia.capture.screenshot.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.midelia.capture.screenshot.databinding.FragmentOnboardingStep3Binding

/**
 * Creates the page's binding when its view is made and clears it when the view is destroyed, so
 * binding is usable only while the view exists and throws NullPointerException otherwise.
 */
class OnboardingStep3Fragment : Fragment() {

    private var _binding: FragmentOnboardingStep3Binding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here; the fragment puts the returned root into container.
        _binding = FragmentOnboardingStep3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed views so they can be freed.
        _binding = null
    }
}
