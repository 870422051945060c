/*
 * Adapts a lambda that returns a view-model store owner and calls it again on every invoke.
 */
package com.midelia.capture.screenshot.ui.home

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
