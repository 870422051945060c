/*
 * Supplies the fragment's arguments on demand, failing with IllegalStateException when the
 * fragment has none.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation

import android.os.Bundle
import androidx.fragment.app.Fragment

internal fun Fragment.fragmentArgumentsProvider(): () -> Bundle {
    return {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
}
