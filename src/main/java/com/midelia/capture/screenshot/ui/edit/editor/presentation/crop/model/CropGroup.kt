/*
 * Gives a list of crop items a title from a string resource.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.model

import androidx.annotation.StringRes

data class CropGroup(@StringRes val groupTextResId: Int, val items: List<CropItem>)
