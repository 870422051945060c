/*
 * Returns a lambda that reads the host activity's ViewModelStore only when invoked.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal fun Fragment.activityViewModelStore(): () -> ViewModelStore {
    return { requireActivity().viewModelStore}
}
