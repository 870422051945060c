/*
 * Collects Rx subscriptions tagged with untilCleared into one CompositeDisposable and disposes
 * them all when the ViewModel is cleared.
 */
package com.midelia.capture.screenshot.ui.base

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

open class BaseViewModel : ViewModel() {

    private val disposeOnClear = CompositeDisposable()

    fun Disposable.untilCleared(): Disposable {
        disposeOnClear.add(this)
        return this
    }

    override fun onCleared() {
        super.onCleared()
        disposeOnClear.clear()
    }
}
