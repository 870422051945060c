/*
 * Pairs a group's image resource ID with the stickers in that group.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.sticker.model

import com.midelia.capture.screenshot.domain.models.StickerItem

data class StickerGroup(
    val groupImage: Int,
    val items: List<StickerItem>
)
