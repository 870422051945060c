/*
 * Enumerates eight fixed editor menu actions as distinct constants.
 */
package com.midelia.capture.screenshot.ui.edit.editor.domain.models

enum class MenuAction {
    NEW, TEXT, CROP, STICKER, DRAW, MOSAIC, SPOTLIGHT, PHOTO
}
