/*
 * Base fragment that takes a view-binding inflate function, which subclasses such as
 * BaseMediaFragment pass through their constructors.
 */
package com.midelia.capture.screenshot.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : Fragment() {

    private var _binding: VB? = null

    /**
     * Valid from onCreateView; kept until onDestroy when [retainView] is set, else until
     * onDestroyView.
     */
    val binding: VB
        get() = _binding ?: throw IllegalStateException("Binding of ${javaClass.simpleName} is not available")

    /**
     * When true the view is inflated once and the same root is handed back each time the
     * fragment's view is created again.
     */
    open var retainView: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val kept = _binding
        if (retainView && kept != null) {
            (kept.root.parent as? ViewGroup)?.removeView(kept.root)
            return kept.root
        }
        return inflate(inflater, container, false).also { _binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeVM()
    }

    /**
     * Called from onViewCreated to start observing the view models.
     */
    open fun subscribeVM() {}

    override fun onDestroyView() {
        super.onDestroyView()
        if (!retainView) _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
