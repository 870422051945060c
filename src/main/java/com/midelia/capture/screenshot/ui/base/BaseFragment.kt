/*
 * Base fragment that takes a view-binding inflate function, which subclasses such as
 * BaseMediaFragment pass through their constructors.
 */
package com.midelia.capture.screenshot.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : Fragment()
