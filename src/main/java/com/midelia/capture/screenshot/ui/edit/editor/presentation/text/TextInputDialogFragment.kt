/*
 * Shows a full-screen text entry dialog that returns trimmed, non-empty input through a callback.
 * show() refuses to open a second copy while one with the same tag is visible, then hands the
 * starting text and callback over as fields. View setup fills the field, puts the cursor at the
 * end and requests focus so the keyboard appears. Done submits and dismisses; close dismisses
 * without calling back.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.text

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.databinding.FragmentTextInputDialogBinding
import com.midelia.capture.screenshot.ui.base.BaseDialogFragment

class TextInputDialogFragment: BaseDialogFragment<FragmentTextInputDialogBinding>() {

    companion object {
        private const val TAG = "TextInputFragment"
        fun show(fm: FragmentManager, initTxt: String = "", onSubmitted: ((String) -> Unit)? = null) {
            val f: TextInputDialogFragment? = fm.findFragmentByTag(TAG) as? TextInputDialogFragment
            // An instance that is added but not visible does not block a new one.
            if (f?.isAdded == true && f.isVisible) return
            val fragment = TextInputDialogFragment().apply {
                initText = initTxt
                this.onSubmitted = onSubmitted
            }
            fragment.show(fm, TAG)
        }
    }

    /**
     * Set directly by show rather than through arguments, so a fragment recreated by the system
     * starts with no callback and empty text.
     */
    private var onSubmitted: ((String) -> Unit)? = null
    private var initText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_App_FullActivity)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            // Asks for the soft keyboard to be visible when the dialog window gains focus.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        return dialog
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTextInputDialogBinding {
        return FragmentTextInputDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivActionClose.setOnClickListener {
            binding.edtInput.clearFocus()
            dismiss()
        }
        binding.ivActionDone.setOnClickListener {
            // Whitespace-only input trims to empty and is ignored, leaving the dialog open; "  hi
            // " is submitted as "hi".
            val inputTxt = binding.edtInput.text.toString().trim()
            if (inputTxt.isNotEmpty()) {
                binding.edtInput.clearFocus()
                onSubmitted?.invoke(inputTxt)
                dismiss()
            }
        }
        binding.edtInput.setText(initText)
        // Places the cursor after the last character so typing appends to the initial text.
        binding.edtInput.setSelection(binding.edtInput.text.length)
        binding.edtInput.requestFocus()
    }

}
