/*
 * Shows the crop tools as a ViewPager2 with one page per crop group, taken from the
 * activity-scoped EditorVM, and tabs titled from each group. Swiping is off, so pages change only
 * through the tabs. Every item tap goes back into the view model as a rotate, shape or scale call,
 * and the close and accept buttons end cropping through the same view model.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.crop

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.midelia.capture.screenshot.databinding.FragmentCropBinding
import com.midelia.capture.screenshot.ui.edit.editor.presentation.EditorBottomFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.EditorVM
import com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.adapter.CropGroupVPAdapter
import com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.model.CropAction
import com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.model.CropItem
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CropFragment : Hilt_CropFragment<FragmentCropBinding>(FragmentCropBinding::inflate), EditorBottomFragment {

    override fun updateNewArguments(arguments: Bundle?) {}

    /**
     * Scoped to the host activity, so these crop calls reach the same EditorVM instance the other
     * editor screens share.
     */
    private val viewModel: EditorVM by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    private fun initViews() {
        val cropGroupVPAdapter = CropGroupVPAdapter()
        with(binding.vpCrop) {
            adapter = cropGroupVPAdapter
            // Swiping is disabled, so the visible page changes only when a tab is selected.
            isUserInputEnabled = false
        }
        with(cropGroupVPAdapter) {
            submitList(viewModel.getCropGroupList())
            // The adapter passes this reference to each page as it binds, so the value is read at
            // bind time.
            itemClick = ::handleItemAction
        }

        // Built after the adapter is set because the mediator takes its pages from the ViewPager2
        // adapter. Each tab label comes from that group's text resource.
        TabLayoutMediator(
            binding.tabLayout,
            binding.vpCrop
        ) { tab, position ->
            tab.setText(cropGroupVPAdapter.exposeGetItem(position).groupTextResId)
        }.attach()

        binding.ivClose.setOnClickListener {
            viewModel.onCropClosed()
        }

        binding.ivAccept.setOnClickListener {
            viewModel.onCropFinished()
        }

    }

    private fun handleItemAction(item: CropItem) {
        // Each action variant carries its own payload, which is passed unchanged to the matching
        // view model call.
        when (val action: CropAction = item.action) {
            is CropAction.RotationCrop -> viewModel.onCropRotated(action.rotate)
            is CropAction.ShapeCrop -> viewModel.onCropShape(action.shape)
            is CropAction.ScaleCrop -> viewModel.onCropScale(action.ratio)
        }

    }
}
