/*
 * Enumerates the tags that menu entries can carry, EMPTY among them.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.dialog

enum class MenuTag {
    PHOTO,
    COLLAGE,
    CAMERA,
    MAP,
    WEB,
    EMPTY
}
