/*
 * Adapts a producer lambda into a function object, calling it again on every invoke without
 * caching.
 */
package com.midelia.capture.screenshot.ui.home

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner ) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
