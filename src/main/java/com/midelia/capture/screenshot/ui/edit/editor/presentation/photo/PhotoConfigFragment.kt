/*
 * Bottom panel of photo edit controls tied to the hosting activity. Accept and close go to the
 * activity-scoped EditorVM. Crop, flip and opacity actions become events on PhotoConfigVM, which
 * any observer scoped to the same activity can receive. The opacity button only toggles the slider
 * panel and its divider inside this view.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.photo

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.midelia.capture.screenshot.databinding.FragmentPhotoConfigBinding
import com.midelia.capture.screenshot.ui.base.BaseFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.EditorBottomFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.EditorVM
import com.midelia.capture.screenshot.utils.onProgressChanged
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PhotoConfigFragment :
    Hilt_PhotoConfigFragment<FragmentPhotoConfigBinding>(FragmentPhotoConfigBinding::inflate),
    EditorBottomFragment {
    private val photoConfigVM: PhotoConfigVM by activityViewModels()
    private val editorVM: EditorVM by activityViewModels()
    /**
     * Left empty, so new arguments have no effect on this panel.
     */
    override fun updateNewArguments(arguments: Bundle?) {

    }

    override var retainView: Boolean = true
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivAccept.setOnClickListener {
            editorVM.onAppliedEditorBottomFragment()
        }
        binding.ivClose.setOnClickListener {
            editorVM.onDiscardEditorBottomFragment()
        }
        binding.ivPhotoMenuOpacity.setOnClickListener {
            binding.flOpacity.isVisible = !binding.flOpacity.isVisible
            // The divider follows the panel's new visibility, so it shows only while the opacity
            // slider is open.
            binding.divider.isVisible = binding.flOpacity.isVisible
        }
        binding.ivPhotoMenuCrop.setOnClickListener {
            photoConfigVM.onCropImageClicked()
        }
        binding.ivPhotoMenuHorizontalFlip.setOnClickListener {
            photoConfigVM.onFlipHorizontalClicked()
        }
        binding.ivPhotoMenuVerticalFlip.setOnClickListener {
            photoConfigVM.onFlipVerticalClicked()
        }
        // Each reported progress value is passed on as the new opacity.
        binding.sbOpacity.onProgressChanged {
            photoConfigVM.onOpacityChanged(it)
        }
    }

}
