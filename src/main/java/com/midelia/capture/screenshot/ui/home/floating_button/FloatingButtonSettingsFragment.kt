/*
 * Lets the user tune the floating button's opacity, size, auto-hide, position lock and background
 * color, and previews each change on a sample button. onViewCreated first writes default labels,
 * then wires listeners on the controls, then starts collectors for the stored values. The
 * listeners apply each change to the preview and save it through the view model under fixed string
 * keys. The collectors read those same keys and push the stored values back into the controls and
 * preview. All view access goes through the binding, which is valid only while the fragment's view
 * exists.
 */
package com.midelia.capture.screenshot.ui.home.floating_button

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.databinding.FragmentFloatingButtonSettingsBinding
import com.skydoves.colorpickerview.ColorEnvelope
import com.skydoves.colorpickerview.ColorPickerDialog
import com.skydoves.colorpickerview.ColorPickerView
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FloatingButtonSettingsFragment : Hilt_FloatingButtonSettingsFragment() {

    /**
     * Scoped to this fragment; every setting is read and written through it by string key.
     */
    private val viewModel: FloatingButtonSettingsViewModel by viewModels()

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentFloatingButtonSettingsBinding? = null
    /**
     * Throws if read outside that window, which is why the collectors run in the view lifecycle
     * scope, which stops them before the view goes away.
     */
    internal val binding get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFloatingButtonSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Defaults are written first so the labels show a value until the collectors deliver
        // stored ones.
        setData()
        setListeners()
        setObservers()
    }

    private fun setObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // A stored -1 or 0 counts as unset: only the label shows the default 255, and the
            // slider and preview keep their layout values.
            viewModel.getInt("floating_button_opacity")
                .collectLatest {
                    if (it == -1 || it == 0) {
                        binding.opacityTextView.text = getString(R.string.opacity_format, "255")
                    } else {
                        binding.opacitySlider.value = it.toFloat()
                        setOpacity(it)
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Same unset rule as opacity, with 42 as the default label.
            viewModel.getInt("floating_button_size")
                .collectLatest {
                    if (it == -1 || it == 0) {
                        binding.floatingButtonSizeTextView.text =
                            getString(R.string.size_format, "42")
                    } else {
                        binding.sizeSlider.value = it.toFloat()
                        setSize(it)
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getBoolean("auto_hide_floating_button_to_side")
                .collectLatest {
                    binding.switchAutoHide.isChecked = it
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getBoolean("lock_floating_button_position")
                .collectLatest {
                    binding.switchLockPosition.isChecked = it
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // setFloatingButtonColor turns the saved string back into a tint, falling back to
            // black if it can't be parsed.
            viewModel.getString("floating_button_background_color")
                .collectLatest {
                    setFloatingButtonColor(it)
                }
        }
    }

    internal fun setOpacity(value: Int) {
        // Maps the 0–255 setting to a view alpha of 0–1, e.g. 170 / 255 ≈ 0.667 and 255 gives
        // fully opaque.
        val alpha = value / 255f
        binding.opacityTextView.text = getString(R.string.opacity_format, "$value")
        binding.floatingButton.alpha = alpha
        binding.floatingButtonBackground.alpha = alpha
    }

    internal fun setSize(value: Int) {
        binding.floatingButtonSizeTextView.text = getString(R.string.size_format, "$value")
        // Treats the setting as dp and converts it to pixels, e.g. 42 at density 2.75 is 115.5,
        // truncated to 115.
        val sizeInPixels = (value * binding.floatingButton.context.resources.displayMetrics.density).toInt()

        val layoutParams = binding.floatingButton.layoutParams
        layoutParams.width = sizeInPixels
        layoutParams.height = sizeInPixels
        binding.floatingButton.layoutParams = layoutParams

        // Both views now hold the same LayoutParams object, so they always share one width and
        // height.
        binding.floatingButtonBackground.layoutParams = layoutParams
    }

    private fun setData() {
        binding.opacityTextView.text = getString(R.string.opacity_format, "255")
        binding.floatingButtonSizeTextView.text = getString(R.string.size_format, "42")
    }

    private fun saveOpacity(opacity: Int) {
        viewModel.saveInt(opacity, "floating_button_opacity")
    }

    private fun saveAutoHide(isChecked: Boolean) {
        viewModel.saveBoolean(isChecked, "auto_hide_floating_button_to_side")
    }

    private fun saveBackgroundColor(colorValue: String) {
        viewModel.saveString(colorValue, "floating_button_background_color")
    }

    private fun saveLockFloatingButton(isChecked: Boolean) {
        viewModel.saveBoolean(isChecked, "lock_floating_button_position")
    }

    private fun saveFloatingButtonSize(position: Int) {
        viewModel.saveInt(position, "floating_button_size")
    }

    private fun setListeners() {
        // Slider values are truncated to Int, then previewed and saved immediately on every
        // change.
        binding.sizeSlider.addOnChangeListener { _, value, _ ->
            val size = value.toInt()
            setSize(size)
            saveFloatingButtonSize(size)
        }

        binding.opacitySlider.addOnChangeListener { _, value, _ ->
            val valueInt = value.toInt()
            setOpacity(valueInt)
            saveOpacity(valueInt)
        }

        // Only saved; the preview doesn't change with these switches.
        binding.switchAutoHide.setOnCheckedChangeListener { _, isChecked ->
            saveAutoHide(isChecked)
        }

        binding.switchLockPosition.setOnCheckedChangeListener { _, isChecked ->
            saveLockFloatingButton(isChecked)
        }

        binding.layoutBackgroundColor.setOnClickListener {
            openColorPickerDialog()
        }
    }

    private fun openColorPickerDialog() {
        // Choosing OK hands the picked color to setLayoutColor; cancel only dismisses, so nothing
        // is saved.
        val builder = ColorPickerDialog.Builder(requireContext())
        builder.setTitle(getString(R.string.background_color))
            .setPreferenceName(getString(R.string.background_color))
            .setPositiveButton(getString(R.string.okay),
                ColorEnvelopeListener { envelope, _ ->
                    setLayoutColor(envelope)
                })
            .setNegativeButton(getString(R.string.cancel)) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .attachAlphaSlideBar(true)
            .attachBrightnessSlideBar(true)
            .setBottomSpace(12)
            .setColorPickerView(ColorPickerView(requireContext()))
            .show()
    }

    private fun setLayoutColor(envelope: ColorEnvelope?) {
        // A null envelope is ignored, leaving the saved color and preview unchanged.
        envelope?.let {
            val color = it.color // This is the color chosen by the user
            // Writes ARGB as eight hex digits, e.g. opaque red 0xFFFF0000 becomes "#FFFF0000", a
            // #AARRGGBB form Color.parseColor reads back.
            val hexColor = String.format("#%08X", color) // Convert to hex format with alpha
            saveBackgroundColor(hexColor)

            // SRC_IN keeps the drawable's shape and replaces its visible pixels with the chosen
            // color.
            binding.floatingButtonBackground.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

    internal fun setFloatingButtonColor(colorHex: String) {
        // Color.parseColor throws on strings it can't parse, which the catch turns into black.
        val color = try {
            // Parse the color string to a color integer
            Color.parseColor(colorHex)
        } catch (e: Exception) {
            Color.BLACK // Fallback to black if parsing fails
        }

        // Set the color filter to the background
        binding.floatingButtonBackground.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so binding is not used after the view is destroyed.
        _binding = null
    }
}
