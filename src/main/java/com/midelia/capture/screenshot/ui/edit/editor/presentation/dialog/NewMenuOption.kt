/*
 * An entry in the new-item menu: its tag, icon and title.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.dialog

data class NewMenuOption(val tag: MenuTag, val iconRes: Int, val title: String)
