/*
 * Builds sticker groups from numbered drawable resources and caches them in the singleton's list.
 * The first provideStickerGroupList call fills the list, and every later call returns that same
 * list; getStickerItems supplies each group's items.
 */
package com.midelia.capture.screenshot.data.repositories

import android.content.Context
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.domain.models.StickerItem
import com.midelia.capture.screenshot.ui.edit.editor.presentation.sticker.model.StickerGroup
import com.midelia.capture.screenshot.utils.getDrawableResId
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StickerRepository @Inject constructor(
    @ApplicationContext val appContext: Context
) {
    private val list = ArrayList<StickerGroup>()

    fun provideStickerGroupList(): List<StickerGroup> {
        // All three groups are added in a single call, so a non-empty list always means it has
        // already been filled, even if a group has no items.
        if (list.isNotEmpty()) return list
        list.add(StickerGroup(R.drawable.sign_1, getStickerItems("sign")))
        list.add(StickerGroup(R.drawable.hand_5, getStickerItems("hand")))
        list.add(StickerGroup(R.drawable.face_81, getStickerItems("face")))
        return list
    }

    private fun getStickerItems(group: String): List<StickerItem> {
        // Looks up the drawable named "<resName>_<index>"; null when it does not exist
        fun getStickerItem(resName: String, index: Int): StickerItem? {
            val drawableId = appContext.getDrawableResId(resName + "_" + index)
            return if (drawableId == 0) null else StickerItem(drawableId)
        }

        val itemList = ArrayList<StickerItem>()
        // Probing starts at 0 and stops at the first missing index: hand_0 to hand_5 with no
        // hand_6 gives six items, and no hand_0 gives none.
        var index = 0
        var item: StickerItem? = getStickerItem(group, index)
        while (item != null) {
            itemList.add(item)
            index++
            item = getStickerItem(group, index)
        }

        return itemList
    }
}
