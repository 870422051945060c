/*
 * Insert photo from the editor's tool bar: the picker sheet lists the device's photos, the picked
 * one becomes a selected image entity with the photo tools open, and the crop dialog replaces the
 * entity's image with the part inside its crop window; flips and the opacity slider act on it.
 * Without photo access the sheet asks for it, and closes when it is refused.
 */
package com.midelia.capture.screenshot.editortools

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.ui.common.photo_picker_dialog.PhotoPickerDialog
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.MenuAction
import com.midelia.capture.screenshot.ui.edit.editor.presentation.EditorFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.photo.PhotoConfigFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.photo.PhotoCropDialogFragment
import com.theartofdev.edmodo.cropper.CropImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class InsertPhotoToolTest {
    private val s = EditorToolsSupport()

    @Before
    fun setUp() = s.setUp()

    @Test
    fun pickedPhotoIsAddedAndCroppedToTheWindow() {
        // The background goes into the media store before the photo to be inserted, so the photo
        // is the newer of the two and the picker puts it at position 0.
        val background = s.insertImage(1920, 1280)
        val editor = s.openEditorOn(background)
        val canvas = s.canvas(editor)
        val inserted = s.insertImage(600, 400)

        s.tapTool(editor, MenuAction.PHOTO)
        val picker = dialog<PhotoPickerDialog>(editor)
        val grid = picker.requireView().findViewById<RecyclerView>(R.id.rv_photo)
        // Both checks are needed: the count shows both photos are loaded, and the click below goes
        // through the holder at position 0, which a RecyclerView binds only after layout.
        s.waitFor { grid.adapter!!.itemCount == 2 && grid.findViewHolderForAdapterPosition(0) != null }
        // Newest first: the photo just inserted.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        s.idle()

        // A width of 600 shows the entity holds the picked photo at its own size, not the
        // background or a scaled copy.
        assertEquals(600, canvas.getSelectedEntityBitmap()!!.width)
        // The photo tools appear as a visible child of the editor, and the crop button below is
        // looked up there.
        assertTrue(editor.childFragmentManager.fragments.any { it is PhotoConfigFragment && it.isVisible })

        editor.requireView().findViewById<View>(R.id.iv_photo_menu_crop).performClick()
        s.idle()
        val crop = dialog<PhotoCropDialogFragment>(editor)
        val cropView = crop.requireView().findViewById<CropImageView>(R.id.iv_crop_image)
        // The photo is fitted inside the view's padding; drag the window's bottom-right corner to
        // the photo's centre.
        val w = cropView.width - cropView.paddingLeft - cropView.paddingRight
        val h = cropView.height - cropView.paddingTop - cropView.paddingBottom
        // The photo is scaled by the smaller ratio and centred. For example, with a 1000 by 500
        // content area the scale is min(1.67, 1.25) = 1.25, so the photo shows as 750 by 500,
        // right is paddingLeft + 875 and bottom is paddingTop + 500.
        val scale = minOf(w / 600f, h / 400f)
        val right = cropView.paddingLeft + (w + 600 * scale) / 2
        val bottom = cropView.paddingTop + (h + 400 * scale) / 2
        // Moving the corner by half the photo in view pixels (375 by 250 in that example) leaves
        // the window on the top-left quarter, which is 300 by 200 photo pixels.
        s.drag(cropView, right, bottom, right - 300 * scale, bottom - 200 * scale)
        // Done is reached through the toolbar's menu, the same path a tap on the menu item takes.
        crop.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_done, 0)
        s.idle()

        val cropped = canvas.getSelectedEntityBitmap()!!
        // A 3 pixel tolerance covers rounding when the window's view coordinates map back to photo
        // pixels.
        assertEquals(300f, cropped.width.toFloat(), 3f)
        assertEquals(200f, cropped.height.toFloat(), 3f)
        // The kept part is the photo's top-left: its green band, then red.
        assertEquals(Color.GREEN, cropped.getPixel(10, 10))
        // Row 150 lies below the green band and inside the 200 rows that are kept.
        assertEquals(Color.RED, cropped.getPixel(10, 150))

        val root = editor.requireView()
        // The flips are not checked; they run here so that the opacity and accept steps act on a
        // flipped entity.
        root.findViewById<View>(R.id.iv_photo_menu_horizontal_flip).performClick()
        root.findViewById<View>(R.id.iv_photo_menu_vertical_flip).performClick()
        root.findViewById<View>(R.id.iv_photo_menu_opacity).performClick()
        s.idle()
        val opacity = root.findViewById<SeekBar>(R.id.sb_opacity)
        assertTrue(opacity.isShown)
        // The drag ends 50 pixels left of the bar, so progress is clamped at the bar's lowest
        // value, 0.
        s.drag(opacity, opacity.width - 2f, opacity.height / 2f, -50f, opacity.height / 2f)
        assertEquals(0, opacity.progress)

        root.findViewById<View>(R.id.iv_accept).performClick()
        s.idle()
        // A selected global undo shows that Accept recorded the photo work as an editor step.
        assertTrue(root.findViewById<View>(R.id.iv_global_undo).isSelected)
    }

    @Test
    fun pickerAsksForPhotosAccessAndClosesWhenRefused() {
        val editor = s.openEditorOn(s.insertImage(1920, 1280))
        // With images access refused, the PHOTO tool must ask for it before the picker lists
        // anything.
        shadowOf(s.app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES)

        s.tapTool(editor, MenuAction.PHOTO)
        val request = shadowOf(s.activity).lastRequestedPermission
        // single() also fails if the request asks for more than this one permission.
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, request.requestedPermissions.single())
        // Nothing answers the request in the test, so the refusal is delivered to the activity by
        // hand with the request's own code.
        s.activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)
        )
        s.idle()

        assertEquals(s.app.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast())
        // The picker is gone from the editor's child fragments, not just hidden.
        assertTrue(editor.childFragmentManager.fragments.none { it is PhotoPickerDialog })
    }

    /**
     * Polls until a dialog of type D is among the editor's child fragments and its view has been
     * laid out, so callers can read sizes from it. It looks again on every poll, so a dialog added
     * late is still found, and the first match is returned.
     */
    private inline fun <reified D : androidx.fragment.app.DialogFragment> dialog(editor: EditorFragment): D {
        var found: D? = null
        s.waitFor {
            found = editor.childFragmentManager.fragments.filterIsInstance<D>().firstOrNull()
            found?.view?.isLaidOut == true
        }
        return found!!
    }
}
