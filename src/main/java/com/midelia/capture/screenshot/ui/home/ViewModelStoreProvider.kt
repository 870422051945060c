/*
 * Supplies the ViewModelStore of an owner held in a Lazy, so the owner is resolved only when the
 * store is first requested.
 */
package com.midelia.capture.screenshot.ui.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner> ) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
