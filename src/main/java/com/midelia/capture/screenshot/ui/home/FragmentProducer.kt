/*
 * Wraps a fixed fragment as a no-argument function that always returns it.
 */
package com.midelia.capture.screenshot.ui.home

import androidx.fragment.app.Fragment

class FragmentProducer(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
