/*
 * Lazily supplies the host activity's default ViewModel factory, looked up each time the lambda
 * runs.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal fun Fragment.activityViewModelFactory(): () -> ViewModelProvider.Factory {
    return { requireActivity().defaultViewModelProviderFactory }
}
