/*
 * Hosts the text-editing bottom panel as three tabbed pages for style, border and adjust, in a
 * pager that ignores swipes so only the tabs switch pages. The TextConfig passed in the arguments
 * seeds the activity-scoped TextConfigVM each time the view is created and each time new arguments
 * arrive through updateNewArguments. This lets a retained instance be reused for another text. The
 * close and accept buttons report to the shared EditorVM, and every page change tells TextConfigVM
 * to hide the adjust menu.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.text

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2

import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.databinding.FragmentTextConfigBinding
import com.midelia.capture.screenshot.ui.base.BaseFragment
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.TextConfig
import com.midelia.capture.screenshot.ui.edit.editor.presentation.EditorBottomFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.EditorVM
import com.midelia.capture.screenshot.ui.edit.editor.presentation.text.adjust.TextAdjustConfigFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.text.border.TextBorderConfigFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.text.style.TextStyleConfigFragment
import com.google.android.material.tabs.TabLayoutMediator

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TextConfigFragment :
    Hilt_TextConfigFragment<FragmentTextConfigBinding>(FragmentTextConfigBinding::inflate),
    EditorBottomFragment {

    companion object {
        private const val KEY_TEXT_CONFIG = "TextConfig"

        /**
         * Stores the config under KEY_TEXT_CONFIG, where initWithArgs reads it back, so TextConfig
         * must be Parcelable for bundleOf to accept it.
         */
        fun newInstance(textConfig: TextConfig) = TextConfigFragment().apply {
            arguments = bundleOf(
                KEY_TEXT_CONFIG to textConfig
            )
        }
    }

    /**
     * Scoped to the activity, so this state outlives the fragment's view and is shared with
     * anything else in the activity that asks for TextConfigVM.
     */
    private val textConfigVM by activityViewModels<TextConfigVM>()

    private val editorVM by activityViewModels<EditorVM>()

    private val pagerAdapter by lazy {
        // The list order must match the tab positions 0 to 2 in the TabLayoutMediator below, or
        // tabs get the wrong labels.
        TextConfigViewPagerAdapter(
            this,
            listOf(
                TextStyleConfigFragment(),
                TextBorderConfigFragment(),
                TextAdjustConfigFragment(),
            )
        )
    }

    override var retainView: Boolean = true

    override fun updateNewArguments(arguments: Bundle?) {
        // Arguments are replaced before they are re-read, so initWithArgs sees the new config; if
        // the key is absent, init receives null.
        this.arguments = arguments
        initWithArgs()
    }

    private fun initWithArgs() {
        val textConfig = arguments?.getParcelable<TextConfig>(KEY_TEXT_CONFIG)
        textConfigVM.init(textConfig)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWithArgs()

        with(binding) {
            vpRoot.adapter = pagerAdapter
            vpRoot.isUserInputEnabled = false
            // Any position other than 0 to 2 gets no label, so a fourth page would show a blank
            // tab.
            TabLayoutMediator(tabLayout, vpRoot) { tab, position ->
                when (position) {
                    0 -> {
                        tab.text = getString(R.string.tab_text_config_style)
                    }
                    1 -> {
                        tab.text = getString(R.string.tab_text_config_border)
                    }
                    2 -> {
                        tab.text = getString(R.string.tab_text_config_adjust)
                    }
                }
            }.attach()

            ivClose.setOnClickListener {
                editorVM.onDiscardEditorBottomFragment()
            }

            ivAccept.setOnClickListener {
                editorVM.onAppliedEditorBottomFragment()
            }

            vpRoot.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    textConfigVM.hideAdjustMenuUI()
                }
            })
        }
    }

}
