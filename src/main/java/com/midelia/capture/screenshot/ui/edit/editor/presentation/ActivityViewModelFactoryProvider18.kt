/*
 * Returns the host activity's default ViewModelProvider.Factory, so ViewModels are created as the
 * activity would create them; throws if the fragment is detached.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation

class ActivityViewModelFactoryProvider18(
    private val fragment: androidx.fragment.app.Fragment,
) : kotlin.jvm.internal.Lambda<androidx.lifecycle.ViewModelProvider.Factory>(0), kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    override operator fun invoke(): androidx.lifecycle.ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
