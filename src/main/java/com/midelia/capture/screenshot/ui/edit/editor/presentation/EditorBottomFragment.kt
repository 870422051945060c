/*
 * Declares a single hook through which implementers receive a fresh arguments Bundle.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation

import android.os.Bundle

interface EditorBottomFragment {
    fun updateNewArguments(arguments: Bundle?)
}
