/*
 * Holds values passed between screens in a concurrent map keyed by strings. Keys from createArgKey
 * embed a class's string form and a name, so every entry for a class can be found by substring.
 * Replacing or removing an entry first recycles it if it is an unrecycled Bitmap, and onCleared
 * does this for every entry.
 */
package com.midelia.capture.screenshot.ui.base

import dagger.hilt.android.lifecycle.HiltViewModel
import android.graphics.Bitmap
import com.midelia.capture.screenshot.utils.forEachKey
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlin.reflect.KClass

@HiltViewModel
class ArgumentsVM @Inject constructor() : BaseViewModel() {

    companion object {
        fun createArgKey(receiver: KClass<*>, name: String): String =
            "arg_${receiver}_$name"
    }

    private val argumentStore = ConcurrentHashMap<String, Any>()

    fun putArg(key: String, value: Any) {
        // An existing value is cleared first so a Bitmap being replaced gets recycled instead of
        // leaking.
        val existing = argumentStore[key]
        if (existing != null && existing !== value) {
            clearArg(key)
        }
        argumentStore[key] = value
    }

    fun putArg(receiver: KClass<*>, name: String, value: Any): String {
        return createArgKey(receiver, name).also { putArg(it, value) }
    }

    fun <T> getArg(key: String): T? {
        return argumentStore[key] as? T
    }

    fun <T> getArg(receiver: KClass<*>, name: String): T? {
        return createArgKey(receiver, name).let { getArg<T>(it) }
    }

    fun clearArg(key: String) {
        (argumentStore[key] as? Bitmap)?.let {
            if (!it.isRecycled) {
                it.recycle()
            }
        }
        argumentStore.remove(key)
    }

    fun clearArg(receiver: KClass<*>, name: String) {
        createArgKey(receiver, name).also { this.clearArg(it) }
    }

    fun clearArgs(receiver: KClass<*>) {
        argumentStore.forEachKey {
            // Matches any key whose text contains the class's string form followed by the name
            // separator, which keys built by createArgKey for that class always do.
            if (it.contains("${receiver}_")) clearArg(it)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clear all args in destructor of ViewModel.
        argumentStore.forEachKey { clearArg(it) }
        // Clear arguments store.
        argumentStore.clear()
    }
}
