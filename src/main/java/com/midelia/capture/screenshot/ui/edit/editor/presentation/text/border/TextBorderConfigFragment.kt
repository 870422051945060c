/*
 * Builds a text border panel with a row of border types and two sub-menus, one for border size and
 * one for border color, and writes every choice into the activity-scoped TextConfigVM.
 * onViewCreated first wires the adapters and listeners, then marks the current TextConfig values
 * as selected. After that, the view model's LiveData signals can collapse the sub-menus, re-sync
 * the selections, or update the state of the size and color buttons. Which sub-menu is open is
 * stored only in the views' visibility, and each layout is matched to its button by comparing the
 * layout's tag with the button's id.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.text.border

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.databinding.FragmentTextBorderConfigBinding
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.TextConfig
import com.midelia.capture.screenshot.ui.edit.editor.presentation.colorpicker.TemplateColorsAdapter
import com.midelia.capture.screenshot.ui.edit.editor.presentation.text.TextConfigVM
import com.midelia.capture.screenshot.utils.setSelectix
import com.midelia.capture.screenshot.utils.showColorPickerDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TextBorderConfigFragment :
    Hilt_TextBorderConfigFragment<FragmentTextBorderConfigBinding>(
        FragmentTextBorderConfigBinding::inflate
    ) {

    /** ---------- Private Properties ---------- **/

    private val textConfigVM by activityViewModels<TextConfigVM>()

    // Each sub-menu layout is tagged with the id of the button that toggles it
    private val allIncludeLayouts: ArrayList<View>
        get() {
            // A layout's tag has to equal the id of its button, because the click handlers compare
            // it.tag with the clicked view's id.
            return arrayListOf(
                binding.layoutPenSize.root.apply { tag = R.id.iv_pen_size },
                binding.layoutPenColor.root.apply { tag = R.id.iv_pen_color }
            )
        }

    private val penColorAdapter: TemplateColorsAdapter = TemplateColorsAdapter()
    private val penSizeAdapter: BrushSizeAdapter = BrushSizeAdapter()
    private val borderTypeAdapter = BorderTypeAdapter()

    override fun onResume() {
        super.onResume()
        // Asks the root to re-measure each time the fragment comes back to the foreground.
        binding.root.requestLayout()
    }

    /** ---------- Override Methods ---------- **/

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapters get their lists and listeners before updateUI marks any selection on them.
        configUI()
        updateUI()
    }

    /** ---------- Private Methods ---------- **/

    private fun configUI() {
        configRootMenu()
        configPenSizeMenu()
        configPenColorMenu()
    }

    private fun updateUI() {
        val config: TextConfig = textConfigVM.textConfig

        penSizeAdapter.selectItem(config.borderSize)
        penColorAdapter.selectItem(config.borderColor)
        borderTypeAdapter.selectItem(config.borderType)
    }

    private fun configRootMenu() {

        // Taps do anything only while the button view is selected.
        binding.ivPenColor.setOnClickListener { s ->
            if (s.isSelected) {
                allIncludeLayouts.forEach {
                    // This makes each button a toggle, and at most one sub-menu is open at a time.
                    // For example, if the size menu is open and the size button is tapped, its
                    // layout's tag matches but it is already visible, so show is false and it
                    // closes. The color layout's tag doesn't match, so it stays gone.
                    val show: Boolean = it.tag == s.id && it.visibility != View.VISIBLE
                    it.visibility = if (show) View.VISIBLE else View.GONE
                }

                // The divider is visible exactly when some sub-menu is open.
                binding.divider.visibility =
                    if (allIncludeLayouts.any { it.visibility == View.VISIBLE }) View.VISIBLE else View.GONE
            }

        }

        binding.ivPenSize.setOnClickListener { s ->
            if (s.isSelected) {
                allIncludeLayouts.forEach {
                    val show: Boolean = it.tag == s.id && it.visibility != View.VISIBLE
                    it.visibility = if (show) View.VISIBLE else View.GONE
                }

                binding.divider.visibility =
                    if (allIncludeLayouts.any { it.visibility == View.VISIBLE }) View.VISIBLE else View.GONE
            }
        }

        binding.rvBorderType.setHasFixedSize(true)
        binding.rvBorderType.adapter = borderTypeAdapter
        // Every BorderType constant is offered, in the enum's declaration order.
        borderTypeAdapter.submitList(TextConfig.BorderType.values().toList())

        borderTypeAdapter.onItemTapInvoker = {
            textConfigVM.updateTextBorderType(it)

            // Choosing NONE closes both sub-menus.
            if (it == TextConfig.BorderType.NONE) {
                allIncludeLayouts.forEach { v -> v.visibility = View.GONE }
                binding.divider.visibility = View.GONE
            }
        }
    }

    private fun configPenColorMenu() {
        with(binding.layoutPenColor) {
            rvTemplateColor.setHasFixedSize(true)
            rvTemplateColor.adapter = penColorAdapter
            penColorAdapter.submitList(TemplateColorsAdapter.SAMPLE_COLORS)

            penColorAdapter.onItemTapInvoker = {
                textConfigVM.updateTextBorderColor(it)
            }
            ivColorize.setOnClickListener {
                showColorPickerDialog(
                    textConfigVM.textConfig.borderColor
                ) { pickedColor ->
                    textConfigVM.updateTextBorderColor(pickedColor)
                    // A picked color may not be one of SAMPLE_COLORS, so the swatch highlight is
                    // cleared.
                    penColorAdapter.selectNothing()
                }
            }
        }

    }

    private fun configPenSizeMenu() {
        with(binding.layoutPenSize) {
            rvPenSize.setHasFixedSize(true)
            rvPenSize.adapter = penSizeAdapter
            // These are the entries that updateUI later matches against config.borderSize.
            penSizeAdapter.submitList(TextConfig.BORDER_PEN_SIZES)

            penSizeAdapter.onItemTapInvoker = {
                textConfigVM.updateTextBorderSize(it)
            }
        }

    }

    override fun subscribeVM() {
        super.subscribeVM()
        // A true value collapses both sub-menus and the divider, and a false value changes
        // nothing.
        textConfigVM.hideAdjustMenuUI.observe(viewLifecycleOwner) {
            if (it) {
                allIncludeLayouts.forEach {
                    it.visibility = View.GONE
                }
                binding.divider.visibility = View.GONE
            }
        }
        textConfigVM.updateMenuUI.observe(viewLifecycleOwner) {
            // Re-reads textConfig so the adapters reflect changes made elsewhere.
            if (it) updateUI()
        }

        // Applies the same value to both sub-menu buttons, which is the state the click handlers
        // check through isSelected.
        textConfigVM.enableBorderPenAndColor.observe(viewLifecycleOwner) {
            binding.ivPenColor.setSelectix(it)
            binding.ivPenSize.setSelectix(it)
        }
    }
}
