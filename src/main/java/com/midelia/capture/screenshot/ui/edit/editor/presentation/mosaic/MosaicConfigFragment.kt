/*
 * Drives the mosaic tool's bottom settings panel by reading the current settings from
 * MosaicConfigVM, showing them on the mode, brush size, effect and effect-size controls, and
 * sending each change back to that view model. Both view models are activity-scoped, so the
 * settings and undo state outlive this fragment's view. onViewCreated initialises the view model,
 * wires every listener, then shows the stored config. subscribeVM observes the undo, redo and
 * panel-hiding signals, while the close and accept buttons hand control back to EditorVM.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.mosaic

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.databinding.FragmentMosaicConfigBinding
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.MosaicConfig
import com.midelia.capture.screenshot.ui.edit.editor.presentation.EditorBottomFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.EditorVM
import com.midelia.capture.screenshot.ui.edit.editor.presentation.text.border.BrushSizeAdapter
import com.midelia.capture.screenshot.utils.SelectixEffect
import com.midelia.capture.screenshot.utils.onProgressChanged
import com.midelia.capture.screenshot.utils.setSelectix
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MosaicConfigFragment : Hilt_MosaicConfigFragment<FragmentMosaicConfigBinding>(FragmentMosaicConfigBinding::inflate),
    EditorBottomFragment {
    private val editorVM by activityViewModels<EditorVM>()
    private val mosaicConfigVM by activityViewModels<MosaicConfigVM>()

    private val brushSizeAdapter = BrushSizeAdapter()
    /**
     * Each mode button carries its MosaicMode as its tag, assigned when this list is first read.
     * The click handler and updateUIAfterModeChanged both compare against that tag. The lazy block
     * touches binding, so it must not run before the view exists.
     */
    private val selectModeViews: List<View> by lazy {
        listOf<View>(
            binding.ivModeEraser.apply { tag = MosaicConfig.MosaicMode.ERASER },
            binding.ivModeRectangle.apply { tag = MosaicConfig.MosaicMode.RECTANGLE },
            binding.ivModeTouch.apply { tag = MosaicConfig.MosaicMode.TOUCH },
        )
    }
    /**
     * Effect buttons are tagged with their MosaicEffect the same way, so a single click handler
     * can serve all three.
     */
    private val selectEffectViews: List<View> by lazy {
        listOf(
            binding.layoutEffect.ivEffectBlur.apply { tag = MosaicConfig.MosaicEffect.BLUR },
            binding.layoutEffect.ivEffectPixelated.apply { tag = MosaicConfig.MosaicEffect.PIXELATED },
            binding.layoutEffect.ivEffectTriangle.apply { tag = MosaicConfig.MosaicEffect.TRIANGLE },
        )
    }
    /**
     * Each panel root is tagged with the id of the menu button that opens it, which lets
     * showEditorContent match a clicked button's id against these tags.
     */
    private val editorViews: List<View> by lazy {
        listOf(
            binding.layoutSize.root.apply { tag = R.id.iv_select_size },
            binding.layoutEffectSize.root.apply { tag = R.id.iv_select_effect_size },
            binding.layoutEffect.root.apply { tag = R.id.iv_select_effect },
        )
    }
    private val selectEditorMenuViews: List<View> by lazy {
        listOf(
            binding.ivSelectEffect,
            binding.ivSelectEffectSize,
            binding.ivSelectSize
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before configUI and updateUI because updateUI reads mosaicConfig straight away.
        mosaicConfigVM.init()

        configUI()
        updateUI()
    }

    private fun configUI() {
        binding.ivClose.setOnClickListener { editorVM.onDiscardEditorBottomFragment() }
        binding.ivAccept.setOnClickListener { editorVM.onAppliedEditorBottomFragment() }

        configModeSelect()
        configEditorMenu()
        configPenSize()
        configEffectSize()
        configEffectSelect()
        configUndoRedo()
    }

    private fun updateUI() {
        mosaicConfigVM.mosaicConfig.let { config ->
            brushSizeAdapter.selectItem(config.brush.size)

            updateUIAfterModeChanged(config.mode)
            binding.ivSelectEffect.setImageResource(config.effect.toDrawableResource())
            binding.layoutEffectSize.sbSize.progress = config.effectSize
        }
    }

    private fun configModeSelect() {
        // The as? cast skips any view whose tag is not a mode. The mode is stored first, then the
        // menu buttons are re-enabled to suit it.
        for (view in selectModeViews) view.setOnClickListener { v ->
            (v.tag as? MosaicConfig.MosaicMode)?.let { mode ->
                mosaicConfigVM.updateMode(mode)
                updateUIAfterModeChanged(mode)
            }
        }
    }

    private fun configEditorMenu() {
        selectEditorMenuViews.forEach { view ->
            view.setSelectix(false, if (view.id != R.id.iv_select_effect) SelectixEffect.COLOR else SelectixEffect.ALPHA)
            view.setOnClickListener {
                // Taps on an unselected menu button are ignored, so the current mode decides which
                // panels can open.
                if (it.isSelected) {
                    showEditorContent(view.id)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mosaicConfigVM.mosaicConfigLiveData()

    }

    private fun configPenSize() {
        with(binding.layoutSize) {
            rvBrushSize.setHasFixedSize(true)
            rvBrushSize.adapter = brushSizeAdapter

            brushSizeAdapter.submitList(MosaicConfig.PEN_SIZES)
            // Only the view model is updated here, and the effect of the tapped size is decided
            // there.
            brushSizeAdapter.onItemTapInvoker = { mosaicConfigVM.updateBrushSize(it) }
        }
    }

    private fun configEffectSize() {
        binding.layoutEffectSize.sbSize.onProgressChanged { progress ->
            mosaicConfigVM.updateEffectSize(progress)
        }
    }

    private fun configEffectSelect() {
        for (view in selectEffectViews) view.setOnClickListener {
            (view.tag as? MosaicConfig.MosaicEffect)?.let { effect ->
                mosaicConfigVM.updateEffect(effect)
                binding.ivSelectEffect.setImageResource(effect.toDrawableResource())
            }
        }
    }

    private fun configUndoRedo() {
        binding.ivActionUndo.setOnClickListener {
            // The selected state comes from the undoState observer, so taps do nothing while undo
            // is unavailable.
            if (it.isSelected) mosaicConfigVM.onUndoClicked()
        }
        binding.ivActionRedo.setOnClickListener {
            if (it.isSelected) mosaicConfigVM.onRedoClicked()
        }
    }

    private fun showEditorContent(tag: Int) {
        for (view in editorViews) {
            // Works as a toggle. Tapping the size button shows the size panel and hides the rest.
            // Tapping it again finds the panel already visible, so every panel ends up GONE.
            view.visibility = if (view.tag == tag && view.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        }

        // The divider is shown only while at least one panel is open.
        binding.divider.visibility = if (editorViews.any { it.visibility == View.VISIBLE }) View.VISIBLE else View.GONE
    }

    private fun updateUIAfterModeChanged(mode: MosaicConfig.MosaicMode) {
        for (view in selectModeViews) {
            view.setSelectix(view.tag == mode)
        }
        // ERASER enables only the size menu. TOUCH enables size, effect and effect size. RECTANGLE
        // enables effect and effect size but not brush size.
        when (mode) {
            MosaicConfig.MosaicMode.ERASER -> {
                binding.layoutEffect.root.visibility = View.GONE
                binding.layoutEffectSize.root.visibility = View.GONE
                binding.ivSelectSize.setSelectix(true)
                binding.ivSelectEffect.setSelectix(false, SelectixEffect.ALPHA)
                binding.ivSelectEffectSize.setSelectix(false)
            }
            MosaicConfig.MosaicMode.TOUCH -> {
                binding.ivSelectSize.setSelectix(true)
                binding.ivSelectEffect.setSelectix(true, SelectixEffect.ALPHA)
                binding.ivSelectEffectSize.setSelectix(true)
            }
            MosaicConfig.MosaicMode.RECTANGLE -> {
                binding.layoutSize.root.visibility = View.GONE
                binding.ivSelectSize.setSelectix(false)
                binding.ivSelectEffect.setSelectix(true, SelectixEffect.ALPHA)
                binding.ivSelectEffectSize.setSelectix(true)
            }
        }
        binding.divider.visibility = if (editorViews.any { it.visibility == View.VISIBLE }) View.VISIBLE else View.GONE
    }

    /**
     * TRIANGLE maps to the general mosaic effect icon, not an icon of its own.
     */
    private fun MosaicConfig.MosaicEffect.toDrawableResource() = when (this) {
        MosaicConfig.MosaicEffect.BLUR -> R.drawable.ic_mosaic_config_effect_blur
        MosaicConfig.MosaicEffect.PIXELATED -> R.drawable.ic_mosaic_config_effect_pixelated
        MosaicConfig.MosaicEffect.TRIANGLE -> R.drawable.ic_mosaic_config_effect
    }

    override fun updateNewArguments(arguments: Bundle?) {
    }
    override var retainView: Boolean = true
    override fun subscribeVM() {
        super.subscribeVM()
        // Only a true value acts, collapsing every panel and the divider; false leaves them as
        // they are.
        mosaicConfigVM.hideAdjustMenuUI.observe(viewLifecycleOwner) { hide ->
            if (hide) {
                for (view in editorViews) view.visibility = View.GONE
                binding.divider.visibility = View.GONE
            }
        }
        mosaicConfigVM.undoState.observe(viewLifecycleOwner) { enable ->
            if (enable) {
                binding.tvMosaic.visibility = View.GONE
                binding.llUndoRedo.visibility = View.VISIBLE
            }
            binding.ivActionUndo.setSelectix(enable)
        }
        // Only changes the redo button's state, which the redo click handler checks before acting.
        mosaicConfigVM.redoState.observe(viewLifecycleOwner) { enable ->
            binding.ivActionRedo.setSelectix(enable)
        }
    }
}
