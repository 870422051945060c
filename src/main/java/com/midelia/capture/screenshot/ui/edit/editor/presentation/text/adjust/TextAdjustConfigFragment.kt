/*
 * Wires six arrow and rotate buttons so each click calls textConfigVM.transformText with one
 * Transform value. The fragment holds no state of its own and only forwards taps to the view
 * model.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.text.adjust

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.midelia.capture.screenshot.databinding.FragmentTextAdjustConfigBinding
import com.midelia.capture.screenshot.domain.models.Transform
import com.midelia.capture.screenshot.ui.edit.editor.presentation.text.TextConfigVM
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TextAdjustConfigFragment : Hilt_TextAdjustConfigFragment<FragmentTextAdjustConfigBinding>(
  FragmentTextAdjustConfigBinding::inflate,
) {

  /**
   * activityViewModels scopes the view model to the host activity, so this fragment gets the same
   * TextConfigVM instance as any other fragment of that activity that obtains it this way.
   */
  private val textConfigVM by activityViewModels<TextConfigVM>()

  override fun onResume() {
    super.onResume()
    // Requests a fresh measure and layout pass of the root view each time the fragment resumes.
    binding.root.requestLayout()
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    with(binding) {

      ivTextAdjustDown.setOnClickListener { textConfigVM.transformText(Transform.DOWN) }

      ivTextAdjustUp.setOnClickListener { textConfigVM.transformText(Transform.UP) }

      ivTextAdjustRight.setOnClickListener { textConfigVM.transformText(Transform.RIGHT) }

      ivTextAdjustLeft.setOnClickListener { textConfigVM.transformText(Transform.LEFT) }

      ivTextAdjustRotateLeft.setOnClickListener {
        textConfigVM.transformText(Transform.ROTATE_LEFT)
      }

      ivTextAdjustRotateRight.setOnClickListener {
        textConfigVM.transformText(Transform.ROTATE_RIGHT)
      }
    }


  }

}
