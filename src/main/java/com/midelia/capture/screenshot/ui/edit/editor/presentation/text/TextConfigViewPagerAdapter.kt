/*
 * Pages of the text panel. The pages live in the host fragment's child fragment manager, so they
 * go away with the panel instead of piling up in the activity.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.text

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TextConfigViewPagerAdapter(
    host: Fragment,
    private val fragments: List<Fragment>,
) : FragmentStateAdapter(host) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
