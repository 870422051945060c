/*
 * A RecyclerView view holder that keeps the view binding of its item view.
 */
package com.midelia.capture.screenshot.utils.widgets

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class DataBindingVH<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
