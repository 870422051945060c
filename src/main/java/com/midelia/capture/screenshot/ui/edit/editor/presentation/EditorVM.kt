/*
 * Holds the shared state for the screenshot editor. It builds the tool menu from stored
 * preferences, hands out sticker and crop group lists from their repositories, and relays editor
 * events to observers through LiveData fields. Each on... method only writes one value into one
 * field, so screens talk to each other by calling these methods and observing the matching field
 * rather than by referencing one another.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation

import dagger.hilt.android.lifecycle.HiltViewModel
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.data.repositories.CropRepository
import com.midelia.capture.screenshot.data.repositories.PreferenceRepository
import com.midelia.capture.screenshot.data.repositories.StickerRepository
import com.midelia.capture.screenshot.ui.base.BaseViewModel
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.EditorMenu
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.MenuAction
import com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.model.CropGroup
import com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.model.RotateAction
import com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.model.ShapeAction
import com.midelia.capture.screenshot.ui.edit.editor.presentation.sticker.model.StickerGroup
import com.midelia.capture.screenshot.utils.SingleLiveEvent
import javax.inject.Inject

@HiltViewModel
class EditorVM @Inject constructor(
    private val stickerRepo: StickerRepository,
    private val cropRepo: CropRepository,
    private val pref: PreferenceRepository
) : BaseViewModel() {

    val itemAddedLiveData = SingleLiveEvent<Bitmap>()

    val onStickerCloseLiveData = SingleLiveEvent<Boolean>()
    /**
     * Carries both outcomes of the crop screen on one channel: onCropClosed posts false and
     * onCropFinished posts true, so observers must branch on the value.
     */
    val cropActionLiveData = SingleLiveEvent<Boolean>()
    val cropRotateLiveData = MutableLiveData<RotateAction?>()
    /**
     * Holds the Int pair from onCropScale; null is passed through unchanged, so observers must
     * handle it.
     */
    val cropScaleLiveData = MutableLiveData<Pair<Int, Int>?>()
    val cropShapeLiveData = MutableLiveData<ShapeAction?>()
    val onExportPhotoLiveData = SingleLiveEvent<Boolean>()
    /**
     * False means the bottom panel was discarded and true means it was applied; the last two
     * methods of the class set it.
     */
    val onBottomDialogApplied = SingleLiveEvent<Boolean>()

    fun isProAccount() = pref.isProAccount()

    /**
     * Keeps the order of pref.getListTools() and skips tools whose isEnable is false. For
     * example, with tools NEW, CROP and TEXT where only CROP is disabled, the result holds the NEW
     * and TEXT entries. If no tool is enabled, the list is empty.
     */
    fun getMenuList(): List<EditorMenu> {
        return ArrayList<EditorMenu>().apply {
            for (tools in pref.getListTools()) {
                if (tools.isEnable) add(
                    getMenuByAction(tools.tool)
                )
            }
        }
    }

    /**
     * Maps each action to its title string, its icon and the same action. The when is an
     * expression with no else branch, so a new MenuAction value needs a branch here before this
     * compiles.
     */
    private fun getMenuByAction(action: MenuAction) = when (action) {
        MenuAction.NEW -> EditorMenu(R.string.editor_new, R.drawable.ic_editor_new, MenuAction.NEW)
        MenuAction.CROP -> EditorMenu(
            R.string.editor_crop,
            R.drawable.ic_editor_crop,
            MenuAction.CROP
        )

        MenuAction.TEXT -> EditorMenu(R.string.editor_text, R.drawable.ic_editor_text, MenuAction.TEXT)
        MenuAction.STICKER -> EditorMenu(R.string.editor_sticker, R.drawable.ic_editor_sticker, MenuAction.STICKER)
        MenuAction.DRAW -> EditorMenu(R.string.editor_draw, R.drawable.ic_editor_draw, MenuAction.DRAW)
        MenuAction.SPOTLIGHT -> EditorMenu(R.string.editor_light, R.drawable.ic_editor_light, MenuAction.SPOTLIGHT)
        MenuAction.MOSAIC -> EditorMenu(R.string.editor_mosaic, R.drawable.ic_editor_mosaic, MenuAction.MOSAIC)
        MenuAction.PHOTO -> EditorMenu(R.string.editor_photo, R.drawable.ic_editor_photo, MenuAction.PHOTO)
    }

    fun getStickerGroupList(): List<StickerGroup> = stickerRepo.provideStickerGroupList()

    fun getCropGroupList(): List<CropGroup> = cropRepo.provideCropGroupList()

    fun onStickerSelected(sticker: Bitmap) {
        itemAddedLiveData.value = sticker
    }

    fun resetCropList() {
        cropRepo.clearCropList()
    }

    fun onCropClosed() {
        cropActionLiveData.value = false
    }

    fun onCropRotated(rotateAction: RotateAction) {
        cropRotateLiveData.value = rotateAction
    }

    fun onCropScale(pair: Pair<Int, Int>?) {
        cropScaleLiveData.value = pair
    }

    fun onCropShape(shapeAction: ShapeAction) {
        cropShapeLiveData.value = shapeAction
    }

    fun onCropFinished() {
        cropActionLiveData.value = true
    }

    fun exportPhotoClicked() {
        onExportPhotoLiveData.value = true
    }

    fun onDiscardEditorBottomFragment() {
        onBottomDialogApplied.value = false
    }

    fun onAppliedEditorBottomFragment() {
        onBottomDialogApplied.value = true
    }

}
