/*
 * Menu entry made of a string resource label, a drawable icon resource and the MenuAction it
 * triggers.
 */
package com.midelia.capture.screenshot.ui.edit.editor.domain.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class EditorMenu(@StringRes val stringResId: Int, @DrawableRes val resId: Int, val action: MenuAction)
