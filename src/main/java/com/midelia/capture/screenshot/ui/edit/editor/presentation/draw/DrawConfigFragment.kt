/*
 * Runs the drawing-settings bottom sheet of the screenshot editor. Each tap and slider change goes
 * to the activity-scoped DrawConfigVM, and closing or accepting goes through the shared EditorVM.
 * onViewCreated initializes the VM, wires the buttons, the shape list, the eraser, the tune
 * controls and the brush controls, then draws the current config with updateUI. subscribeVM
 * observes the VM's LiveData to refresh undo/redo, enable the tune tool, collapse panels and
 * re-run updateUI. The brush and tune icons each open one panel, found by matching the icon's id
 * against a tag set on the panel root.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.draw

import android.os.Bundle
import android.view.View
import androidx.core.graphics.alpha
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.databinding.FragmentDrawConfigBinding
import com.midelia.capture.screenshot.domain.models.Transform
import com.midelia.capture.screenshot.ui.edit.editor.presentation.EditorBottomFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.EditorVM
import com.midelia.capture.screenshot.ui.edit.editor.presentation.colorpicker.TemplateColorsAdapter
import com.midelia.capture.screenshot.utils.SelectixEffect
import com.midelia.capture.screenshot.utils.onProgressChanged
import com.midelia.capture.screenshot.utils.rgbColor
import com.midelia.capture.screenshot.utils.setSelectix
import com.midelia.capture.screenshot.utils.showColorPickerDialog
import com.midelia.capture.screenshot.utils.withAlpha
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DrawConfigFragment : Hilt_DrawConfigFragment<FragmentDrawConfigBinding>(FragmentDrawConfigBinding::inflate),
    EditorBottomFragment {

    private val drawMenuAdapter = DrawMenuAdapter()
    /**
     * activityViewModels shares both view models with the host activity, so the draw config
     * outlives this sheet's view.
     */
    private val drawConfigVM by activityViewModels<DrawConfigVM>()
    private val editorVM by activityViewModels<EditorVM>()
    private val colorsAdapter = TemplateColorsAdapter()

    override fun updateNewArguments(arguments: Bundle?) {}

    override var retainView: Boolean = true

    /**
     * Each panel root is tagged with the id of the toolbar icon that opens it, and
     * showEditorContent compares view.id against these tags. The list is lazy because binding is
     * only usable once the view exists.
     */
    private val editorViews by lazy {
        listOf(
            binding.layoutBrushConfig.root.apply { tag = R.id.iv_draw_tool_brush },
            binding.layoutDrawerTune.root.apply { tag = R.id.iv_draw_tool_tune }
        )
    }

    /**
     * The first access also sets the initial selection: brush selected, tune unselected with the
     * ALPHA effect until enableTuneState changes it.
     */
    private val selectEditorMenuViews by lazy {
        listOf(
            binding.ivDrawToolBrush.apply { setSelectix(true, SelectixEffect.NONE) },
            binding.ivDrawToolTune.apply { setSelectix(false, SelectixEffect.ALPHA) }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before updateUI, which reads drawConfig.
        drawConfigVM.init()
        configBottomMenu()
        configDrawMenu()
        configDrawTool()
        updateUI()
    }

    private fun configBottomMenu() {
        binding.ivClose.setOnClickListener {
            editorVM.onDiscardEditorBottomFragment()
        }

        binding.ivAccept.setOnClickListener {
            editorVM.onAppliedEditorBottomFragment()
        }

        binding.ivActionUndo.setOnClickListener {
            drawConfigVM.onUndoClicked()
        }

        binding.ivActionRedo.setOnClickListener {
            drawConfigVM.onRedoClicked()
        }
    }

    private fun configDrawMenu() {
        binding.rvDrawMenu.setHasFixedSize(true)
        binding.rvDrawMenu.adapter = drawMenuAdapter
        drawMenuAdapter.submitList(drawTools)
        // Choosing a shape deselects the eraser, so only one tool looks active. The eraser handler
        // below does the reverse by clearing the menu selection.
        drawMenuAdapter.onItemTapInvoker = {
            drawConfigVM.updateDrawType(it)
            binding.ivDrawToolEraser.setSelectix(false)
        }
    }

    private fun configDrawTool() {
        binding.ivDrawToolEraser.setOnClickListener {
            drawConfigVM.updateDrawType(DrawType.ERASER)
            drawMenuAdapter.selectNothing()
            it.setSelectix(true)
        }

        selectEditorMenuViews.forEach { view ->
            view.setOnClickListener {
                // isSelected acts as an enabled flag here, so a tap on the tune icon does nothing
                // until enableTuneState selects it.
                if (it.isSelected) {
                    showEditorContent(view.id)
                }
            }
        }

        binding.layoutDrawerTune.ivDrawToolDuplicate.setOnClickListener {
            drawConfigVM.duplicateClicked()
        }

        binding.layoutDrawerTune.ivDrawToolMoveLeft.setOnClickListener {
            drawConfigVM.transform(Transform.LEFT)
        }

        binding.layoutDrawerTune.ivDrawToolMoveRight.setOnClickListener {
            drawConfigVM.transform(Transform.RIGHT)
        }

        binding.layoutDrawerTune.ivDrawToolMoveUp.setOnClickListener {
            drawConfigVM.transform(Transform.UP)
        }

        binding.layoutDrawerTune.ivDrawToolMoveDown.setOnClickListener {
            drawConfigVM.transform(Transform.DOWN)
        }
        configBrush()
    }

    private fun configBrush() {
        binding.layoutBrushConfig.rvTemplateColor.apply {
            adapter = colorsAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
        }
        colorsAdapter.submitList(TemplateColorsAdapter.SAMPLE_COLORS)
        colorsAdapter.onItemTapInvoker = { color ->
            drawConfigVM.updatePaintColor(color)
        }

        binding.layoutBrushConfig.ivColorize.setOnClickListener {
            showColorPickerDialog(
                drawConfigVM.getDrawConfig().brush.let { it.color.withAlpha(it.alpha) }
            ) { color ->
                val newAlpha = color.alpha
                val newColor = color.rgbColor()
                drawConfigVM.updatePaintAlpha(newAlpha)
                drawConfigVM.updatePaintColor(newColor)
                // Highlights the picked color in the template row when it is one of the listed
                // samples.
                colorsAdapter.selectItem(newColor)
                binding.layoutBrushConfig.sbOpacity.progress = newAlpha
            }
        }

        binding.layoutBrushConfig.sbOpacity.onProgressChanged { opacity ->
            drawConfigVM.updatePaintAlpha(opacity)
        }

        binding.layoutBrushConfig.sbSize.onProgressChanged { size ->
            drawConfigVM.updatePaintSize(size)
        }
    }

    // Toggles the panel tagged with the given id and hides all other panels
    private fun showEditorContent(tag: Int) {
        // On the first tap of the brush icon, the brush panel is hidden, so isSelect is true and
        // it opens. On a second tap it is already visible, so isSelect is false and every panel
        // ends up gone.
        editorViews.forEach { view ->
            val isSelect = view.tag == tag && !view.isVisible
            view.isGone = !isSelect
        }

        binding.viewDivider1.apply {
            // The divider is shown only while some panel is open.
            isGone = !editorViews.any { view -> view.isVisible }
        }
    }

    private fun updateUI() {
        val drawConfig = drawConfigVM.getDrawConfig()
        // The eraser is not in drawTools, so it is shown through its own button instead of the
        // menu adapter.
        if (drawConfig.drawType == DrawType.ERASER) {
            binding.ivDrawToolEraser.setSelectix(true)
        } else {
            drawMenuAdapter.selectItem(drawConfig.drawType)
        }
        // Fills the brush preview in proportion to size over the slider maximum. For example, size
        // 25 with a max of 100 gives 0.25. The cast to float keeps the division from truncating to
        // 0.
        binding.ivDrawToolBrush.circlePercent =
            (drawConfig.brush.size.toFloat() / binding.layoutBrushConfig.sbSize.max)
        // Color and alpha are stored separately and combined only here for the preview.
        binding.ivDrawToolBrush.bgColor =
            drawConfig.brush.color.withAlpha(
                drawConfig.brush.alpha
            )
        binding.layoutBrushConfig.sbOpacity.progress = drawConfig.brush.alpha
        binding.layoutBrushConfig.sbSize.progress = drawConfig.brush.size

        colorsAdapter.selectItem(drawConfig.brush.color)
    }

    override fun subscribeVM() {
        super.subscribeVM()
        // Only a true value collapses the panels. A false value leaves them as they are.
        drawConfigVM.hideAdjustMenuUI.observe(viewLifecycleOwner) { isHide ->
            if (isHide) {
                editorViews.forEach {
                    it.isGone = true
                }
                binding.viewDivider1.isGone = true
            }
        }
        // The first time undo becomes available, the title is swapped for the undo/redo row.
        // Nothing here swaps it back.
        drawConfigVM.undoState.observe(viewLifecycleOwner) { isUndo ->
            if (isUndo) {
                binding.llUndoRedo.isVisible = true
                binding.tvDraw.isGone = true
            }
            binding.ivActionUndo.setSelectix(isUndo)
        }
        drawConfigVM.redoState.observe(viewLifecycleOwner) { isRedo ->
            binding.ivActionRedo.setSelectix(isRedo)
        }
        drawConfigVM.enableTuneState.observe(viewLifecycleOwner) { isEnable ->
            binding.ivDrawToolTune.setSelectix(isEnable, SelectixEffect.ALPHA)
        }
        // Re-syncs every control from drawConfig when the VM signals true.
        drawConfigVM.updateMenuUI.observe(viewLifecycleOwner) { isSelect ->
            if (isSelect) {
                updateUI()
            }
        }
    }

    companion object {
        /**
         * These are the shapes offered in the menu. ERASER is handled by its own button.
         */
        private val drawTools = listOf(
            DrawType.DRAW,
            DrawType.FOCUS,
            DrawType.ARROW,
            DrawType.SARROW,
            DrawType.DARROW,
            DrawType.CIRCLE,
            DrawType.RECTANGLE,
            DrawType.LINE,
            DrawType.TRIANGLE,
            DrawType.CURVE
        )
    }
}
