/*
 * Shows sticker groups in a ViewPager with one tab per group, and turns a sticker tap into a
 * decoded bitmap for the activity-scoped EditorVM. Because that view model is shared with the host
 * activity, sticker choices and the discard and apply buttons reach the editor behind this bottom
 * panel. New arguments are ignored, and the view is kept between showings.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.sticker

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.midelia.capture.screenshot.databinding.FragmentStickerBinding
import com.midelia.capture.screenshot.ui.base.BaseFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.EditorBottomFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.EditorVM
import com.midelia.capture.screenshot.ui.edit.editor.presentation.sticker.adapter.StickerGroupVPAdapter
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StickerFragment :
    Hilt_StickerFragment<FragmentStickerBinding>(FragmentStickerBinding::inflate),
    EditorBottomFragment {

    private val viewModel: EditorVM by activityViewModels()

    override var retainView = true

    override fun updateNewArguments(arguments: Bundle?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        val adapter = StickerGroupVPAdapter()

        binding.vpSticker.adapter = adapter
        adapter.submitList(viewModel.getStickerGroupList())
        // Decodes the tapped sticker's drawable resource on every tap, so each selection hands
        // over a new bitmap.
        adapter.itemClick = {
            val bitmap: Bitmap =
                BitmapFactory
                    .decodeResource(requireContext().resources, it.icon)
            viewModel.onStickerSelected(bitmap)
        }

        // Each tab's icon is the group image at the same position, so tab order follows the
        // submitted group list.
        TabLayoutMediator(binding.tabLayout, binding.vpSticker) { tabLayout, i ->
            tabLayout.setIcon(adapter.exposeGetItem(i).groupImage)
        }.run { attach() }



        binding.ivClose.setOnClickListener { viewModel.onDiscardEditorBottomFragment() }
        binding.ivAccept.setOnClickListener { viewModel.onAppliedEditorBottomFragment() }
    }
}
