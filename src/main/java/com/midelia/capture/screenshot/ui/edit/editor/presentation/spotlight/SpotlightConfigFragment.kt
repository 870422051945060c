/*
 * Panel for the spotlight tool that lets the user pick a circle, rectangle or hand-drawn mode, set
 * opacity with a seek bar and step through undo and redo. Clicks and seek bar changes go into the
 * activity-scoped SpotlightConfigVM, which other screens of the same activity share. On each new
 * view the fragment calls init() before reading the stored config. LiveData from that view model
 * then controls which controls are visible and enabled. Close and accept go to EditorVM.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.spotlight

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.databinding.FragmentSpotlightConfigBinding
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.SpotlightConfig
import com.midelia.capture.screenshot.ui.edit.editor.presentation.EditorBottomFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.EditorVM
import com.midelia.capture.screenshot.utils.onProgressChanged
import com.midelia.capture.screenshot.utils.setSelectix
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SpotlightConfigFragment :
    Hilt_SpotlightConfigFragment<FragmentSpotlightConfigBinding>(FragmentSpotlightConfigBinding::inflate),
    EditorBottomFragment {

    private val editorVM by activityViewModels<EditorVM>()
    private val spotlightConfigVM by activityViewModels<SpotlightConfigVM>()
    override var retainView: Boolean = true

    /**
     * Each view's tag holds the mode it stands for, and both the click handler and
     * updateUIAfterModeChanged match on that tag. The list is lazy because binding exists only
     * after inflation, so it must not be read before onViewCreated.
     */
    private val selectModeViews by lazy {
        listOf<View>(
            binding.ivCircleSpotlight.apply {
                tag = SpotlightConfig.SpotlightMode.CIRCLE
            },
            binding.ivRectSpotlight.apply {
                tag = SpotlightConfig.SpotlightMode.RECTANGLE
            },
            binding.ivDrawSpotlight.apply {
                tag = SpotlightConfig.SpotlightMode.HAND_DRAW
            },
        )
    }

    private val editorViews by lazy {
        listOf<View>(
            binding.layoutSpotlightOpacity.root.apply {
                tag = R.id.iv_select_opacity
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init() must run before updateUI, which reads spotlightConfig to restore the seek bar and
        // the selected mode.
        spotlightConfigVM.init()
        configUI()
        updateUI()
    }

    private fun configUI() {
        binding.ivClose.setOnClickListener {
            editorVM.onDiscardEditorBottomFragment()
        }
        binding.ivAccept.setOnClickListener {
            editorVM.onAppliedEditorBottomFragment()
        }
        configModeSelect()
        configEditorMenu()
        configOpacitySize()
        configUndoRedo()
    }

    private fun updateUI() {
        val spotlightConfig = spotlightConfigVM.spotlightConfig
        binding.layoutSpotlightOpacity.sbOpacity.progress = spotlightConfig.opacity
        updateUIAfterModeChanged(spotlightConfig.mode)
    }

    private fun configOpacitySize() {
        binding.layoutSpotlightOpacity.sbOpacity.onProgressChanged { progress ->
            spotlightConfigVM.updateOpacity(progress)
        }
    }

    private fun configModeSelect() {
        // The safe cast skips any view whose tag is not a mode. The highlight is updated right
        // away instead of waiting on the view model.
        selectModeViews.forEach { it.setOnClickListener { view -> (view.tag as? SpotlightConfig.SpotlightMode)?.let {
            spotlightConfigVM.updateMode(it)
            updateUIAfterModeChanged(it)
        } } }
    }

    private fun configEditorMenu() {
        binding.ivSelectOpacity.setOnClickListener {
            showEditorContent()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        spotlightConfigVM.spotlightConfigLiveData()
    }

    private fun configUndoRedo() {
        // A tap acts only when the button's isSelected is true, so it depends on the state the
        // undoState and redoState observers last applied.
        binding.ivActionUndo.setOnClickListener { if (it.isSelected) spotlightConfigVM.onUndoClicked() }
        binding.ivActionRedo.setOnClickListener { if (it.isSelected) spotlightConfigVM.onRedoClicked() }
    }

    private fun showEditorContent() {
        editorViews.forEach {
            // This toggles the panel. Tapping once when the opacity panel is GONE shows it and the
            // divider, and a second tap hides both.
            it.visibility = if (it.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        // The divider stays visible while at least one editor panel is visible.
        binding.divider.visibility = if (editorViews.any { it.visibility == View.VISIBLE }) View.VISIBLE else View.GONE
    }

    private fun updateUIAfterModeChanged(mode: SpotlightConfig.SpotlightMode) {
        selectModeViews.forEach { it.setSelectix(it.tag == mode) }
    }

    override fun subscribeVM() {
        super.subscribeVM()
        spotlightConfigVM.hideAdjustMenuUI.observe(viewLifecycleOwner) {
            // Only true hides the panels. A false value leaves the current visibility as it is.
            if (it) {
                editorViews.forEach {
                    it.visibility = View.GONE
                }
                binding.divider.visibility = View.GONE
            }
        }
        spotlightConfigVM.undoState.observe(viewLifecycleOwner) {
            // After undo first becomes available, the title is swapped for the undo and redo row.
            // A later false only updates the button state and does not bring the title back.
            if (it) {
                binding.tvSpotlight.visibility = View.GONE
                binding.llUndoRedo.visibility = View.VISIBLE
            }
            binding.ivActionUndo.setSelectix(it)
        }
        spotlightConfigVM.redoState.observe(viewLifecycleOwner) {
            binding.ivActionRedo.setSelectix(it)
        }
    }

    override fun updateNewArguments(arguments: Bundle?) {

    }
}
