/*
 * Pairs a crop action with its drawable icon and an optional label.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.model

import androidx.annotation.DrawableRes

data class CropItem(val action: CropAction, @DrawableRes val icon:Int, val text:String? = null)
