/*
 * Builds a lazy CreationExtras source where a caller-supplied producer wins and the host
 * activity's default extras are the fallback.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal fun Fragment.activityCreationExtras(extrasProducer: (() -> CreationExtras)?): () -> CreationExtras {
    return {
        extrasProducer?.invoke() ?: requireActivity().defaultViewModelCreationExtras
    }
}
