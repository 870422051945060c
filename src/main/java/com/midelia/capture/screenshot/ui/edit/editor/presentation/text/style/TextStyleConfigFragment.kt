/*
 * Edits the style of the current text item through six collapsible panels (size, format, color,
 * background, stroke, shadow), opened from a horizontal menu list. Every control writes its change
 * straight into the activity-scoped TextConfigVM, and the update functions read the VM's
 * TextConfig back into sliders, toggle icons and color lists. onViewCreated first attaches all
 * listeners (configUI) and then seeds the controls from the current config (updateUI). subscribeVM
 * reacts to VM flags to refresh the controls, collapse all panels, or enable and disable sliders.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.text.style

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.databinding.FragmentTextStyleConfigBinding
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.TextConfig
import com.midelia.capture.screenshot.ui.edit.editor.presentation.colorpicker.TemplateColorsAdapter
import com.midelia.capture.screenshot.ui.edit.editor.presentation.text.TextConfigVM
import com.midelia.capture.screenshot.utils.onProgressChanged
import com.midelia.capture.screenshot.utils.setSelectix
import com.midelia.capture.screenshot.utils.showColorPickerDialog
import com.midelia.capture.screenshot.utils.toggleSelectix
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TextStyleConfigFragment : Hilt_TextStyleConfigFragment<FragmentTextStyleConfigBinding>(
    FragmentTextStyleConfigBinding::inflate
) {
    /**
     * Scoped to the host activity, so this fragment shares one TextConfig with anything else in
     * the activity that uses TextConfigVM, and the config outlives this fragment's view.
     */
    private val textConfigVM: TextConfigVM by activityViewModels()

    override fun onResume() {
        super.onResume()
        // Forces a new measure and layout pass of the whole panel area each time the fragment
        // resumes.
        binding.root.requestLayout()
    }

    /**
     * Built on each use from the current binding, which exists only after the view is inflated and
     * is new each time the view is created again. Each panel root is tagged with its MenuId so the
     * tap handler can find the panel that belongs to a menu item by comparing tags.
     */
    private val allIncludeLayouts get() = run {
        arrayListOf<View>().apply {
            add(binding.layoutTextSize.root.apply {
                tag = TextStyleMenu.MenuId.SIZE
            })
            add(binding.layoutTextFormat.root.apply {
                tag = TextStyleMenu.MenuId.FORMAT
            })
            add(binding.layoutTextColor.root.apply {
                tag = TextStyleMenu.MenuId.COLOR
            })
            add(binding.layoutTextBackground.root.apply {
                tag = TextStyleMenu.MenuId.BACKGROUND
            })
            add(binding.layoutTextStroke.root.apply {
                tag = TextStyleMenu.MenuId.STROKE
            })
            add(binding.layoutTextShadow.root.apply {
                tag = TextStyleMenu.MenuId.SHADOW
            })
        }
    }

    /**
     * The three alignment buttons act as one exclusive group: the click handlers select exactly
     * one of them.
     */
    private val textAlignGroup get() = run {
        listOf(
            binding.layoutTextFormat.ivTextFormatAlignCenter,
            binding.layoutTextFormat.ivTextFormatAlignLeft,
            binding.layoutTextFormat.ivTextFormatAlignRight
        )
    }

    companion object {
        /**
         * The list order is the order of items in rvMenu, and each id must equal one of the tags
         * set in allIncludeLayouts, or tapping that item opens no panel and only closes the
         * others.
         */
        private val MENU = listOf(
            TextStyleMenu(
                tag = TextStyleMenu.MenuId.SIZE,
                menuResIcon = R.drawable.ic_text_style_size,
                title = "Size"
            ),
            TextStyleMenu(
                tag = TextStyleMenu.MenuId.FORMAT,
                menuResIcon = R.drawable.ic_text_style_format,
                title = "Format"
            ),
            TextStyleMenu(
                tag = TextStyleMenu.MenuId.COLOR,
                menuResIcon = R.drawable.ic_text_style_color,
                title = "Color"
            ),
            TextStyleMenu(
                tag = TextStyleMenu.MenuId.BACKGROUND,
                menuResIcon = R.drawable.ic_text_style_bg,
                title = "Background"
            ),
            TextStyleMenu(
                tag = TextStyleMenu.MenuId.STROKE,
                menuResIcon = R.drawable.ic_text_style_stroke,
                title = "Stroke"
            ),
            TextStyleMenu(
                tag = TextStyleMenu.MenuId.SHADOW,
                menuResIcon = R.drawable.ic_text_style_shadow_delta,
                title = "Shadow"
            ),
        )
    }

    /**
     * Each color panel gets its own adapter instance, so each keeps its own selected swatch.
     */
    private val textStyleMenuAdapter = TextStyleMenuAdapter()
    private val textColorAdapter = TemplateColorsAdapter()
    private val textBackgroundColorAdapter = TemplateColorsAdapter()
    private val textStrokeColorAdapter = TemplateColorsAdapter()
    private val textShadowColorAdapter = TemplateColorsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before updateUI pushes the stored values into the controls.
        configUI()
        updateUI()
    }

    private fun configUI() {
        configRootMenu()
        configTextSizeMenu()
        configTextFormatMenu()
        configColorMenu()
        configBackgroundMenu()
        configStrokeMenu()
        configShadowMenu()
    }

    private fun updateUI() {
        // One snapshot of the config is read here and passed to every panel update.
        val config = textConfigVM.textConfig
        updateTextFormatUI(config)
        updateTextSizeUI(config)
        updateTextColorUI(config)
        updateTextBackgroundColorUI(config)
        updateTextStrokeUI(config)
        updateTextShadowUI(config)
    }

    private fun configRootMenu() {
        binding.rvMenu.adapter = textStyleMenuAdapter
        binding.rvMenu.setHasFixedSize(true)
        // With no item animator, menu selection changes redraw at once, without change animations.
        binding.rvMenu.itemAnimator = null
        textStyleMenuAdapter.submitList(MENU)
        textStyleMenuAdapter.onItemTapInvoker = { menu ->
            // Toggle the tapped menu's panel and hide all others
            allIncludeLayouts.forEach {
                // Example: if SIZE is open and SIZE is tapped, every panel ends hidden; if SIZE is
                // open and FORMAT is tapped, SIZE is hidden and FORMAT is shown.
                it.isVisible = (it.tag == menu.tag && it.isVisible.not())
            }
            // The divider is shown only while at least one panel is open.
            binding.divider.isVisible =
                allIncludeLayouts.any { it.isVisible }
        }
    }

    private fun configTextSizeMenu() {
        binding.layoutTextSize.sbSize.onProgressChanged {
            // The raw slider progress is used as the text size; updateTextSizeUI truncates the
            // stored size when it sets the slider back, so 24.7 shows as 24.
            textConfigVM.updateTextSize(it)
        }
    }

    private fun configTextFormatMenu() {
        binding.layoutTextFormat.apply {
            // Every alignment click selects the tapped view, deselects the other two, and then
            // stores the matching TextAlign.
            ivTextFormatAlignCenter.setOnClickListener { selected ->
                textAlignGroup.forEach { it.setSelectix(it == selected) }
                textConfigVM.updateTextFormatAlign(TextConfig.TextAlign.CENTER)
            }
            ivTextFormatAlignLeft.setOnClickListener { selected ->
                textAlignGroup.forEach { it.setSelectix(it == selected) }
                textConfigVM.updateTextFormatAlign(TextConfig.TextAlign.LEFT)
            }
            ivTextFormatAlignRight.setOnClickListener { selected ->
                textAlignGroup.forEach { it.setSelectix(it == selected) }
                textConfigVM.updateTextFormatAlign(TextConfig.TextAlign.RIGHT)
            }
            ivTextFormatBold.setOnClickListener {
                // The listener's View parameter is nullable, and this assertion makes it non-null
                // for the calls below. Bold, italic and underline toggle independently, and the VM
                // receives isSelected as it reads after the toggle.
                it!!
                it.toggleSelectix()
                textConfigVM.updateTextBold(it.isSelected)
            }
            ivTextFormatItalic.setOnClickListener {
                it!!
                it.toggleSelectix()
                textConfigVM.updateTextItalic(it.isSelected)
            }
            ivTextFormatUnderline.setOnClickListener {
                it!!
                it.toggleSelectix()
                textConfigVM.updateTextUnderline(it.isSelected)
            }
        }
    }

    private fun configColorMenu() {
        binding.layoutTextColor.apply {
            rvTemplateColor.apply {
                setHasFixedSize(true)
                adapter = textColorAdapter
            }
            // All four color panels use the same sample swatch list, but each has its own adapter.
            textColorAdapter.submitList(TemplateColorsAdapter.SAMPLE_COLORS)
            textColorAdapter.onItemTapInvoker = {
                textConfigVM.updateTextColor(it)
            }
            sbOpacity.onProgressChanged {
                textConfigVM.updateTextAlpha(it)
            }
            ivResetColor.setOnClickListener {
                textConfigVM.resetTextColor()
            }
            ivColorize.setOnClickListener {
                // The picker opens on the current text color. A custom pick clears the swatch
                // selection, because it need not match any swatch.
                showColorPickerDialog(
                    initColor = textConfigVM.textConfig.textColor
                ) { newColor ->
                    textConfigVM.updateTextColor(newColor)
                    textColorAdapter.selectNothing()
                }
            }
        }
    }

    private fun configBackgroundMenu() {
        binding.layoutTextBackground.run {
            rvTemplateColor.apply {
                setHasFixedSize(true)
                adapter = textBackgroundColorAdapter
            }
            sbOpacity.onProgressChanged {
                textConfigVM.updateTextBackgroundAlpha(it)
            }
            textBackgroundColorAdapter.submitList(TemplateColorsAdapter.SAMPLE_COLORS)
            textBackgroundColorAdapter.onItemTapInvoker = {
                textConfigVM.updateTextBackground(it)

                // A fully transparent background would hide the picked color, so restore full opacity
                if (sbOpacity.progress <= sbOpacity.min) {
                    sbOpacity.progress = sbOpacity.max
                    textConfigVM.updateTextBackgroundAlpha(sbOpacity.max)
                }

            }
            ivResetColor.setOnClickListener {
                textConfigVM.resetTextBackground()
            }
            ivColorize.setOnClickListener {
                // The picker opens on backgroundColorToDraw rather than backgroundColor. After a
                // pick, the slider is reset from the VM's backgroundAlpha, so it shows whatever
                // alpha the VM holds after the color update.
                showColorPickerDialog(
                    initColor = textConfigVM.textConfig.backgroundColorToDraw
                ) { newColor ->
                    textConfigVM.updateTextBackground(newColor)
                    sbOpacity.progress = textConfigVM.textConfig.backgroundAlpha
                    textBackgroundColorAdapter.selectNothing()
                }
            }
        }
    }

    private fun configStrokeMenu() {
        binding.layoutTextStroke.run {
            rvTemplateColor.setHasFixedSize(true)
            rvTemplateColor.adapter = textStrokeColorAdapter
            textStrokeColorAdapter.submitList(TemplateColorsAdapter.SAMPLE_COLORS)

            sbSize.onProgressChanged {
                // The stroke width is taken straight from the slider progress, and
                // updateTextStrokeUI truncates the stored width back to an int.
                textConfigVM.updateStrokeWidth(it.toFloat())
            }
            textStrokeColorAdapter.onItemTapInvoker = {
                textConfigVM.updateStrokeColor(it)
            }
            ivResetColor.setOnClickListener {
                textConfigVM.resetStroke()
            }
            // The stroke panel sets this icon to the stroke drawable in code.
            ivOpacity.setImageResource(R.drawable.ic_text_style_stroke)
            ivColorize.setOnClickListener {
                showColorPickerDialog(
                    initColor = textConfigVM.textConfig.strokeColor
                ) { newColor ->
                    textConfigVM.updateStrokeColor(newColor)
                    textStrokeColorAdapter.selectNothing()
                }
            }
        }
    }

    private fun configShadowMenu() {
        binding.layoutTextShadow.run {
            rvTemplateColor.setHasFixedSize(true)
            rvTemplateColor.adapter = textShadowColorAdapter
            textShadowColorAdapter.submitList(TemplateColorsAdapter.SAMPLE_COLORS)

            sbShadowDelta.onProgressChanged {
                // The delta and radius sliders each update one shadow value; updateTextShadowUI
                // sets both back from the config as truncated ints.
                textConfigVM.updateShadowDelta(it.toFloat())
            }
            sbShadowRadius.onProgressChanged {
                textConfigVM.updateShadowRadius(it.toFloat())
            }
            textShadowColorAdapter.onItemTapInvoker = {
                textConfigVM.updateShadowColor(it)
            }
            ivColorize.setOnClickListener {
                showColorPickerDialog(
                    initColor = textConfigVM.textConfig.shadowColor
                ) { newColor ->
                    textConfigVM.updateShadowColor(newColor)
                    textShadowColorAdapter.selectNothing()
                }
            }
            // Reset here only calls the VM, and the controls change only if the VM later signals
            // updateMenuUI.
            ivResetColor.setOnClickListener { textConfigVM.resetShadow() }
        }
    }

    /**
     * Alignment is shown by selecting exactly one of the three buttons, the one that equals
     * textAlign; bold, italic and underline mirror their flags one to one.
     */
    private fun updateTextFormatUI(it: TextConfig) {
        binding.layoutTextFormat.apply {
            ivTextFormatAlignCenter.setSelectix(it.textAlign == TextConfig.TextAlign.CENTER)
            ivTextFormatAlignLeft.setSelectix(it.textAlign == TextConfig.TextAlign.LEFT)
            ivTextFormatAlignRight.setSelectix(it.textAlign == TextConfig.TextAlign.RIGHT)
            ivTextFormatItalic.setSelectix(it.isItalic)
            ivTextFormatBold.setSelectix(it.isBold)
            ivTextFormatUnderline.setSelectix(it.isUnderline)
        }
    }

    private fun updateTextSizeUI(it: TextConfig) {
        binding.layoutTextSize.sbSize.progress = it.textSize.toInt()
    }

    private fun updateTextColorUI(it: TextConfig) {
        binding.layoutTextColor.sbOpacity.progress = it.textAlpha
        textColorAdapter.selectItem(it.textColor)
    }

    private fun updateTextBackgroundColorUI(it: TextConfig) {
        binding.layoutTextBackground.sbOpacity.progress = it.backgroundAlpha
        // Whether a swatch is highlighted depends on backgroundColorToDraw, but the swatch looked
        // up is backgroundColor. When the color drawn is fully transparent, no swatch is
        // highlighted.
        if (it.backgroundColorToDraw != Color.TRANSPARENT) {
            textBackgroundColorAdapter.selectItem(it.backgroundColor)
        } else {
            textBackgroundColorAdapter.selectNothing()
        }
    }

    private fun updateTextStrokeUI(it: TextConfig) {
        binding.layoutTextStroke.sbSize.progress = it.strokeWidth.toInt()
        // The stored stroke color is highlighted in the swatch list.
        textStrokeColorAdapter.selectItem(it.strokeColor)
    }

    private fun updateTextShadowUI(it: TextConfig) {
        binding.layoutTextShadow.run {
            sbShadowRadius.progress = it.shadowRadius.toInt()
            sbShadowDelta.progress = it.shadowDelta.toInt()
            // The stored shadow color is highlighted in the swatch list.
            textShadowColorAdapter.selectItem(it.shadowColor)
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and are
     * attached again for a new view. A true on updateMenuUI re-reads the whole config into the
     * controls; a false does nothing.
     */
    override fun subscribeVM() {
        super.subscribeVM()
        with(textConfigVM) {
            updateMenuUI.observe(
                viewLifecycleOwner
            ) {
                if (it) {
                    updateUI()
                }
            }
            hideAdjustMenuUI.observe(
                viewLifecycleOwner
            ) {
                // Closing all panels also clears the menu selection and hides the divider, which
                // matches the state the tap handler produces when no panel is open.
                if (it) {
                    allIncludeLayouts.forEach {
                        it.isGone = true
                    }
                    textStyleMenuAdapter.selectNothing()
                    binding.divider.isGone = true
                }
            }
            // Both shadow sliders are enabled or disabled together by one VM flag; the stroke and
            // background opacity sliders each follow their own flag.
            enableShadowSlider.observe(viewLifecycleOwner) {
                binding.layoutTextShadow.apply {
                    sbShadowDelta.isEnabled = it
                    sbShadowRadius.isEnabled = it
                }
            }
            enableStrokeSlider.observe(viewLifecycleOwner) {
                binding.layoutTextStroke.sbSize.isEnabled = it
            }
            enableBackgroundOpacitySlider.observe(viewLifecycleOwner) {
                binding.layoutTextBackground.sbOpacity.isEnabled = it
            }
        }
    }
}
