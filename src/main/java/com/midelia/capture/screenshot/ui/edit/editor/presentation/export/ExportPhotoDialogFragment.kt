/*
 * Shows a bottom-sheet dialog where the user picks export quality, size and format. Each spinner
 * is pre-selected from the saved export parameters held by the activity-scoped ExportPhotoVM, and
 * every change is written back through it. On OK, the VM's current parameters go to the onSubmit
 * callback and the sheet closes. The saved parameters must be loaded before any spinner is
 * configured, because each one reads requiredParam, which throws while none are loaded. The
 * companion show helper reuses a visible instance found by tag instead of stacking a second sheet.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.export

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.databinding.FragmentExportPhotoDialogBinding
import com.midelia.capture.screenshot.ui.base.FeatureFlagVM
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.ExportFormat
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.ExportImageParam
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.ExportSize
import com.midelia.capture.screenshot.utils.onItemSelected
import com.midelia.capture.screenshot.utils.setItemSelection
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ExportPhotoDialogFragment :
    Hilt_ExportPhotoDialogFragment<FragmentExportPhotoDialogBinding>() {

    /**
     * Scoped to the host activity, so the chosen parameters outlive this dialog and are shared
     * with other fragments of that activity.
     */
    private val exportPhotoVM: ExportPhotoVM by activityViewModels()

    private val featureFlagVM: FeatureFlagVM by activityViewModels()

    /**
     * Set by show before the dialog appears. It is not kept in saved state, so a recreated
     * instance holds null and OK then only dismisses.
     */
    var onSubmit: ((ExportImageParam) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero is DialogFragment.STYLE_NORMAL, so only the theme changes.
        setStyle(0, R.style.AppBottomSheetDialogTheme)
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentExportPhotoDialogBinding {
        return FragmentExportPhotoDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs each time the view is created, so the spinners start from the last stored
        // parameters; the config calls below depend on it having run.
        exportPhotoVM.loadSavedExportParam()
        binding.btnOk.setOnClickListener {
            // Passes the VM's current parameters, which already hold every spinner change made in
            // this session.
            onSubmit?.invoke(exportPhotoVM.requiredParam)
            dismiss()
        }

        configQuality()

        configSize()

        configFormat()

        binding.cbNotShowAgain.setOnClickListener {
            // A checked box means do not show again, so the flag is stored inverted: checked
            // stores false.
            featureFlagVM.shouldShowSaveDialog = !binding.cbNotShowAgain.isChecked
        }
    }

    private fun configFormat() {
        val adapter = ArrayAdapter(
            binding.spFormat.context, android.R.layout.simple_spinner_item,
            ExportFormat.values()
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spFormat.adapter = adapter
        // Pre-selects the stored format before the change listener is attached.
        binding.spFormat.setItemSelection(exportPhotoVM.requiredParam.exportFormat)
        binding.spFormat.onItemSelected { format: ExportFormat ->
            exportPhotoVM.setFormat(format)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun configSize() {
        val adapter = ArrayAdapter(
            binding.spSize.context, android.R.layout.simple_spinner_item, ExportSize.values()
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spSize.adapter = adapter
        binding.spSize.setItemSelection(exportPhotoVM.requiredParam.exportSize)
        binding.spSize.onItemSelected { size: ExportSize ->
            exportPhotoVM.setSize(size)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun configQuality() {
        val adapter = ArrayAdapter(
            binding.spQuality.context, android.R.layout.simple_spinner_item, exportPhotoVM.qualities
        )

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spQuality.adapter = adapter

        binding.spQuality.setItemSelection(exportPhotoVM.requiredParam.quality)
        // Receives an element of qualities, for example 80, which the VM stores as the new
        // quality.
        binding.spQuality.onItemSelected { quality: Int ->
            exportPhotoVM.setQuality(quality)
        }
    }

    companion object {
        private const val TAG = "ExportPhotoDialogFragment"
        fun show(fm: FragmentManager, onSubmit: ((ExportImageParam) -> Unit)?) {
            var dialogFragment =
                fm.findFragmentByTag(TAG) as? ExportPhotoDialogFragment
            // A fragment found under the tag that is not both added and visible is ignored, and a
            // new instance is shown under the same tag.
            if (dialogFragment != null && dialogFragment.isAdded && dialogFragment.isVisible) {
                // Only the callback is swapped, so the open sheet keeps its current selections.
                dialogFragment.onSubmit = onSubmit
            } else {
                dialogFragment = ExportPhotoDialogFragment()
                dialogFragment.onSubmit = onSubmit
                dialogFragment.show(
                    fm,
                    TAG
                )
            }
        }
    }
}
