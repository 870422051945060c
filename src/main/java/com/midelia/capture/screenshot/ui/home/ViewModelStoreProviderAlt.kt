/*
 * Returns the ViewModelStore of an owner held in a Lazy, which resolves the owner on the first
 * call.
 */
package com.midelia.capture.screenshot.ui.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProviderAlt(private val ownerDelegate: Lazy<ViewModelStoreOwner> ) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
