/*
 * Picks the CreationExtras for building a ViewModel: whatever extrasProducer returns when one was
 * supplied, otherwise the host activity's defaults; only that fallback calls requireActivity,
 * which throws when the fragment is detached.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation

class ActivityCreationExtrasProvider2(
    private val extrasProducer: kotlin.jvm.functions.Function0<androidx.lifecycle.viewmodel.CreationExtras>?,
    private val fragment: androidx.fragment.app.Fragment,
) : kotlin.jvm.internal.Lambda<androidx.lifecycle.viewmodel.CreationExtras>(0), kotlin.jvm.functions.Function0<androidx.lifecycle.viewmodel.CreationExtras> {
    override operator fun invoke(): androidx.lifecycle.viewmodel.CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
