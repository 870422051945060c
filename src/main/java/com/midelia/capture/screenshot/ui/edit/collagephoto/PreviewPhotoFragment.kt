/*
 * Shows the photos from the navigation arguments in a ViewPager2 with a one-based page counter.
 * When more than one photo is present, it passes them on to the collage screen. The page callback
 * is registered in onResume and removed in onPause, so the counter only updates while the fragment
 * is resumed.
 */
package com.midelia.capture.screenshot.ui.edit.collagephoto

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.midelia.capture.screenshot.databinding.FragmentPreviewPhotoBinding
import com.midelia.capture.screenshot.ui.base.BaseFragment
import com.zhihu.matisse.R

class PreviewPhotoFragment : BaseFragment<FragmentPreviewPhotoBinding>(FragmentPreviewPhotoBinding::inflate) {
    private val adapter = PreviewPhotoAdapter()
    private val args: PreviewPhotoFragmentArgs by navArgs()

    private val listener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Pager positions start at 0, so page 0 shows "1".
            binding.tvIndex.text = (position + 1).toString()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onResume() {
        super.onResume()
        binding.vpPreviewPhoto.registerOnPageChangeCallback(listener)
    }

    private fun initViews() {
        binding.vpPreviewPhoto.adapter = adapter
        binding.tvBack.setOnClickListener {
            findNavController().popBackStack()
        }

        // The argument array is copied into a list for submitList. The photos shown never change
        // on this screen.
        adapter.submitList(args.photoList.toList())
        // The photo count is formatted into the apply label from the imported matisse resources.
        // The error message uses the app's own resources.
        binding.tvApply.text = getString(R.string.button_apply, args.photoList.size)
        binding.tvApply.setOnClickListener {
            // Zero or one photo only shows a toast. Otherwise the same argument array is forwarded
            // unchanged.
            if (args.photoList.size <= 1) {
                Toast.makeText(
                    requireContext(),
                    getString(com.midelia.capture.screenshot.R.string.collage_photo_minimum_error),
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else {
                findNavController().navigate(
                    PreviewPhotoFragmentDirections.actionFragmentPreviewPhotoToFragmentCollagePhoto(
                        args.photoList
                    )
                )

            }
        }
    }

    override fun onPause() {
        super.onPause()
        binding.vpPreviewPhoto.unregisterOnPageChangeCallback(listener)

    }


    override fun subscribeVM() {

    }

}
