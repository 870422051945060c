/*
 * Returns the host activity's ViewModelStore, so ViewModels are shared with the activity;
 * requireActivity throws if the fragment is not attached.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation

class ActivityViewModelStoreProvider16(
    private val fragment: androidx.fragment.app.Fragment,
) : kotlin.jvm.internal.Lambda<androidx.lifecycle.ViewModelStore>(0), kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStore> {
    override operator fun invoke(): androidx.lifecycle.ViewModelStore =
        fragment.requireActivity().viewModelStore
}
