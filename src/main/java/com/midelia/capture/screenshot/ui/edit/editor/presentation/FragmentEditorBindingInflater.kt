/*
 * Adapts the view binding's static inflate call into a stateless three-argument function object,
 * so one shared instance can serve wherever a (LayoutInflater, ViewGroup?, Boolean) binding
 * factory is expected.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import com.midelia.capture.screenshot.databinding.FragmentEditorBinding

// Reference to FragmentEditorBinding.inflate used to create the editor's view binding.
internal object FragmentEditorBindingInflater :
    kotlin.jvm.functions.Function3<LayoutInflater, ViewGroup?, Boolean, FragmentEditorBinding> {
    override operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentEditorBinding = FragmentEditorBinding.inflate(inflater, parent, attachToParent)
}
