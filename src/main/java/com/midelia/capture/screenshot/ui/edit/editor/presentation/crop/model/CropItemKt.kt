/*
 * Derives labels for crop actions; for example, a 16-by-9 scale crop yields "16:9". JvmName fixes
 * the class name that Java callers see.
 */
@file:JvmName("CropItemKt")

package com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.model

/** "first:second" for a scale crop (empty when it has no ratio), null for any other action. */
fun CropAction.getTitle(): String? {
        var text: String? = null
        if (this is CropAction.ScaleCrop) {
            text = ratio?.let { it.first.toString() + ":" + it.second.toString() } ?: ""
        }
        return text
    }
