/*
 * Shows a dialog asking to confirm exit. Exit runs the caller's callback and then closes, and
 * Cancel only closes. A checkbox writes to an activity-scoped view model whether the dialog should
 * appear again. Callers go through show in the companion, which attaches the callback and skips
 * showing while a dialog with the same tag is already added and visible.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.R
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.midelia.capture.screenshot.databinding.FragmentExitConfirmationBinding
import com.midelia.capture.screenshot.ui.base.FeatureFlagVM
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ExitConfirmationDialogFragment : Hilt_ExitConfirmationDialogFragment<FragmentExitConfirmationBinding>() {
    private val featureFlagVM: FeatureFlagVM by activityViewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before the dialog is built, so the alert dialog theme takes effect.
        setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog_Alert)
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater, container: ViewGroup?,
    ): FragmentExitConfirmationBinding {
        return FragmentExitConfirmationBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonExit.setOnClickListener {
            onConfirmed?.invoke()
            dismiss()
        }
        binding.buttonCancel.setOnClickListener {
            dismiss()
        }
        binding.cbNotShowAgain.setOnClickListener {
            // Ticked means "do not show again", so the stored flag is the inverse of the checkbox
            // state.
            featureFlagVM.shouldShowConfirmDialog = !binding.cbNotShowAgain.isChecked
        }
    }

    /**
     * Only show sets this; when it is null, Exit just dismisses.
     */
    private var onConfirmed: (() -> Unit)? = null

    companion object {
        private const val TAG = "ExitConfirmationDialogFragment"
        fun show(
            fm: FragmentManager,
            onConfirmed: () -> Unit,
        ) {
            val existingDialog = fm.findFragmentByTag(TAG) as? ExitConfirmationDialogFragment
            // A dialog that is added but not visible does not block a new one.
            if (existingDialog != null && existingDialog.isAdded && existingDialog.isVisible) {
                return
            }
            ExitConfirmationDialogFragment().apply { this.onConfirmed = onConfirmed }
                .show(fm, TAG)
        }
    }
}
