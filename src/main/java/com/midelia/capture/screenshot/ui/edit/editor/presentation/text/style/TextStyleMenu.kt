/*
 * Describes one entry of the text-style menu: which style panel it opens, its icon and its label.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.text.style

import androidx.annotation.DrawableRes

data class TextStyleMenu(
    val tag: MenuId,
    @DrawableRes val menuResIcon: Int,
    val title: String
) {
    enum class MenuId {
        SIZE, FORMAT, COLOR, BACKGROUND, STROKE, SHADOW
    }
}
