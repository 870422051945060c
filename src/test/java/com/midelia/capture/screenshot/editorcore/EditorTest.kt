/*
 * The photo editor, opened from the main screen on a photo from the media store: the canvas shows
 * the photo, the tool bar follows the saved tool order, a drawn shape lands where it was dragged in
 * the brush colour and can be undone, redone, applied and undone globally, text is added through
 * its dialog, styled, bordered, moved and deleted, and Back closes an open panel before it leaves
 * the editor. It runs on a phone-sized screen, so a text is large enough to touch beside its
 * handles. The default (legacy) graphics do not rasterize Canvas drawing, so what an entity
 * draws is read from a recording Canvas.
 */
package com.midelia.capture.screenshot.editorcore

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.midelia.capture.screenshot.MainGraphDirections
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.data.repositories.PreferenceRepository
import com.midelia.capture.screenshot.host.MediaStoreStandIn
import com.midelia.capture.screenshot.ui.activities.MainActivity
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.MenuAction
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.TextConfig
import com.midelia.capture.screenshot.ui.edit.editor.presentation.EditorAdapter
import com.midelia.capture.screenshot.ui.edit.editor.presentation.EditorFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.colorpicker.TemplateColorsAdapter
import com.midelia.capture.screenshot.ui.edit.editor.presentation.dialog.ExitConfirmationDialogFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.dialog.NewMenuDialogFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.draw.DrawConfigFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.draw.DrawMenuAdapter
import com.midelia.capture.screenshot.ui.edit.editor.presentation.draw.DrawType
import com.midelia.capture.screenshot.ui.edit.editor.presentation.text.TextConfigFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.text.TextInputDialogFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.text.border.BorderTypeAdapter
import com.midelia.capture.screenshot.ui.setting.toolorder.ToolsOrder
import com.midelia.capture.screenshot.utils.widgets.canvasview.CanvasView
import com.midelia.capture.screenshot.utils.widgets.entity.BorderAction
import com.midelia.capture.screenshot.utils.widgets.entity.Entity
import com.midelia.capture.screenshot.utils.widgets.entity.bitmap.TextEntity
import com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.rectangle.RectangleEntity
import com.skydoves.colorpickerview.ColorPickerView
import java.awt.image.BufferedImage
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The qualifiers fix a 411 by 891 dp screen at xxhdpi, three pixels per dp, so views are laid out
 * on about 1233 by 2673 pixels in every test here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class EditorTest {

    /**
     * The application context serves the content resolver, the preference repository, string
     * lookups and the permission grants.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Set only by openEditor, so reading activity or navHost before a test opens the editor throws
     * for an uninitialized lateinit.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * A getter rather than a stored value, so it always reads the controller's current activity.
     */
    private val activity get() = controller.get()

    /** The entity the canvas last reported as selected. */
    private var selected: Entity? = null

    /**
     * Runs before each test, so MediaStoreStandIn is registered and both permissions are granted
     * before insertImage writes a photo or openEditor starts MainActivity.
     */
    @Before
    fun setUp() {
        MediaStoreStandIn.register()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS)
    }

    @Test
    fun opensOnAPhotoAndShowsItOnTheCanvas() {
        val editor = openEditor(insertImage(300, 200))
        val background = editor.binding.canvasView.backgroundBitmap!!
        // Only the aspect is checked, so the background may be scaled to any size as long as 300 /
        // 200 = 1.5 holds within 0.01.
        assertEquals(3f / 2f, background.width.toFloat() / background.height, 0.01f)
        assertTrue(background.isMutable)
        assertEquals(CanvasView.EditingMode.IDLE, editor.binding.canvasView.mode)
    }

    @Test
    fun toolBarFollowsTheSavedToolOrder() {
        // Saved before openEditor, so the editor reads this order when it builds its tool bar.
        PreferenceRepository(app).setListTools(
            listOf(
                ToolsOrder(MenuAction.TEXT, true), ToolsOrder(MenuAction.DRAW, true),
                ToolsOrder(MenuAction.NEW, false), ToolsOrder(MenuAction.CROP, true),
            )
        )
        val editor = openEditor(insertImage(300, 200))
        val menu = editor.binding.rvMenu
        // NEW is saved as disabled, so the bar holds only the three enabled entries, in saved
        // order.
        assertEquals(listOf(MenuAction.TEXT, MenuAction.DRAW, MenuAction.CROP),
            (menu.adapter as EditorAdapter).currentList.map { it.action })
        // The first row is bound and shows the string of the TEXT entry.
        assertEquals(app.getString(R.string.editor_text),
            menu.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_title).text)
    }

    @Test
    fun drawsARectangleInTheBrushColourAndUndoesRedoesAndApplies() {
        val editor = openEditor(insertImage(300, 200))
        val canvas = editor.binding.canvasView
        tapTool(editor, MenuAction.DRAW)
        val panel = bottomPanel(editor) as DrawConfigFragment
        assertEquals(CanvasView.EditingMode.DRAW, canvas.mode)

        val shapes = panel.requireView().findViewById<RecyclerView>(R.id.rv_draw_menu)
        // The index comes from the adapter's list, so the test does not depend on where RECTANGLE
        // sits in the shape list.
        clickItem(shapes, (shapes.adapter as DrawMenuAdapter).currentList.indexOf(DrawType.RECTANGLE))
        // The brush button toggles the colour section that holds rv_template_color.
        panel.requireView().findViewById<View>(R.id.iv_draw_tool_brush).performClick()
        idle()
        val red = TemplateColorsAdapter.SAMPLE_COLORS[3]
        val colors = panel.requireView().findViewById<RecyclerView>(R.id.rv_template_color)
        clickItem(colors, TemplateColorsAdapter.SAMPLE_COLORS.indexOf(red))
        // Closing the brush panel again gives the canvas back its height before the drag.
        panel.requireView().findViewById<View>(R.id.iv_draw_tool_brush).performClick()
        idle()

        // The drag runs from 30 % by 40 % to 70 % by 60 % of the canvas, in view pixels.
        val start = PointF(canvas.width * 0.3f, canvas.height * 0.4f)
        val end = PointF(canvas.width * 0.7f, canvas.height * 0.6f)
        drag(canvas, start, end)

        // The wrapped callback from openEditor recorded the shape the canvas selected after the
        // drag.
        val rect = selected as RectangleEntity
        val onScreen = drawnRect(rect) { rect.draw(it) }
        // The on-screen rectangle matches the drag's corners within 1 pixel, so the entity draws
        // in view coordinates.
        assertEquals(RectF(start.x, start.y, end.x, end.y), onScreen.first, 1f)
        assertEquals(red, onScreen.second.color)
        // Flattened into the photo, the same rectangle is scaled from view to photo pixels.
        val scale = photoPixelsPerViewPixel(canvas)
        val inPhoto = drawnRect(rect) { rect.mergeToBackground(it) }
        // For example, with a scale of 2 a 400 pixel wide drag gives an 800 pixel wide rectangle
        // in the photo, within 2 pixels.
        assertEquals((end.x - start.x) * scale, inPhoto.first.width(), 2f)
        assertEquals((end.y - start.y) * scale, inPhoto.first.height(), 2f)
        assertEquals(red, inPhoto.second.color)

        val undo = panel.requireView().findViewById<View>(R.id.iv_action_undo)
        val redo = panel.requireView().findViewById<View>(R.id.iv_action_redo)
        // Selected means the action is available: after one shape undo is on and redo is off.
        assertTrue(undo.isShown && undo.isSelected && !redo.isSelected)
        undo.performClick()
        idle()
        // Undo takes the only shape out of editing; redo below brings it back.
        assertFalse(canvas.hasAnyInEditingEntitiesLeft())
        assertTrue(redo.isSelected && !undo.isSelected)
        redo.performClick()
        idle()
        assertTrue(canvas.hasAnyInEditingEntitiesLeft())

        // Accepting closes the panel, returns the canvas to IDLE and leaves nothing in editing,
        // and the applied change turns global undo on.
        panel.requireView().findViewById<View>(R.id.iv_accept).performClick()
        idle()
        assertNull(bottomPanel(editor))
        assertEquals(CanvasView.EditingMode.IDLE, canvas.mode)
        assertFalse(canvas.hasAnyInEditingEntitiesLeft())
        assertTrue(editor.binding.llGlobalUndoRedo.isShown && editor.binding.ivGlobalUndo.isSelected)
        editor.binding.ivGlobalUndo.performClick()
        idle()
        // One global undo swaps the states, turning redo on and undo off.
        assertTrue(editor.binding.ivGlobalRedo.isSelected && !editor.binding.ivGlobalUndo.isSelected)
    }

    @Test
    fun applyingAnEmptyPanelLeavesGlobalUndoOff() {
        val editor = openEditor(insertImage(300, 200))
        tapTool(editor, MenuAction.DRAW)
        // Nothing was drawn before accepting, so there is nothing for global undo to reverse.
        bottomPanel(editor)!!.requireView().findViewById<View>(R.id.iv_accept).performClick()
        idle()
        assertNull(bottomPanel(editor))
        // The panel is closed but global undo stays off.
        assertFalse(editor.binding.ivGlobalUndo.isSelected)
    }

    @Test
    fun addsTextThroughTheDialogThenStylesBordersMovesAndDeletesIt() {
        val editor = openEditor(insertImage(300, 200))
        val canvas = editor.binding.canvasView
        tapTool(editor, MenuAction.TEXT)
        // The input dialog is a child of the editor and is found by its tag.
        val input = editor.childFragmentManager.findFragmentByTag("TextInputFragment") as TextInputDialogFragment
        // The surrounding spaces are trimmed, so "  Hello  " is stored as "Hello".
        input.binding.edtInput.setText("  Hello  ")
        input.binding.ivActionDone.performClick()
        idle()

        val text = selected as TextEntity
        assertEquals("Hello", text.text)
        val panel = bottomPanel(editor) as TextConfigFragment
        assertEquals(CanvasView.EditingMode.TEXT, canvas.mode)

        // Style page: Format, then bold.
        val style = page(panel, 0)
        clickItem(style.requireView().findViewById(R.id.rv_menu), 1)
        style.requireView().findViewById<View>(R.id.iv_text_format_bold).performClick()
        idle()
        // Bold is read from the entity's textConfig, not from the button.
        assertTrue(text.textConfig.isBold)

        // Border page: a cloud bubble, then a pen colour from the swatches.
        val border = page(panel, 1)
        val types = border.requireView().findViewById<RecyclerView>(R.id.rv_border_type)
        // The index comes from the adapter's list, so the test does not depend on the order of
        // border types.
        clickItem(types, (types.adapter as BorderTypeAdapter).currentList.indexOf(TextConfig.BorderType.CLOUD))
        assertEquals(TextConfig.BorderType.CLOUD, text.textConfig.borderType)
        // The pen colour button toggles the swatches; the second click below closes them again.
        border.requireView().findViewById<View>(R.id.iv_pen_color).performClick()
        idle()
        // Scoping the lookup to layout_pen_color picks the swatch list inside the pen colour
        // section.
        val penColors = border.requireView().findViewById<View>(R.id.layout_pen_color)
            .findViewById<RecyclerView>(R.id.rv_template_color)
        clickItem(penColors, 2)
        assertEquals(TemplateColorsAdapter.SAMPLE_COLORS[2], text.textConfig.borderColor)
        // Once a border is set, the entity offers a FLIP_BORDER handle among its border actions.
        assertTrue(text.borderActions.any { it.tag == BorderAction.Tag.FLIP_BORDER })
        border.requireView().findViewById<View>(R.id.iv_pen_color).performClick()
        idle()

        // Adjust page: one nudge right moves it 5 photo pixels.
        val adjust = page(panel, 2)
        val nudged = text.absoluteCenter
        adjust.requireView().findViewById<View>(R.id.iv_text_adjust_right).performClick()
        idle()
        // The centre is compared in photo pixels with a tolerance of 0.5.
        assertEquals(nudged.x + 5f, text.absoluteCenter.x, 0.5f)

        // A double tap opens the input dialog on the current text, and its result replaces it.
        doubleTap(canvas, bodyPoint(canvas, text))
        val edit = editor.childFragmentManager.findFragmentByTag("TextInputFragment") as TextInputDialogFragment
        // The dialog opens filled with the current text.
        assertEquals("Hello", edit.binding.edtInput.text.toString())
        edit.binding.edtInput.setText("Hi there")
        edit.binding.ivActionDone.performClick()
        idle()
        assertEquals("Hi there", text.text)

        // Dragging the text moves its centre by the drag, in photo pixels.
        val scale = photoPixelsPerViewPixel(canvas)
        val before = text.absoluteCenter
        val grab = PointF(canvas.width / 2f, canvas.height / 2f)
        drag(canvas, grab, PointF(grab.x + 30f, grab.y + 20f))
        // A view offset becomes a photo offset through the scale: with a scale of 2, the 30 by 20
        // pixel drag moves the centre by 60 by 40, within 2 pixels.
        assertEquals(before.x + 30f * scale, text.absoluteCenter.x, 2f)
        assertEquals(before.y + 20f * scale, text.absoluteCenter.y, 2f)

        // Tapping its delete handle removes it, and the panel closes with nothing left to edit.
        val delete = text.borderActions.first { it.tag == BorderAction.Tag.DELETE }
        // The delete handle's screen point comes from the entity, and the !! fails if the entity
        // cannot place it.
        tap(canvas, text.mapActionPosToPointF(delete.pos, delete.icon.width)!!)
        assertFalse(canvas.hasAnyInEditingEntitiesLeft())
        // With the only text deleted, the panel closes.
        assertNull(bottomPanel(editor))
    }

    @Test
    fun tuneMovesAndDuplicatesTheDrawnShape() {
        val editor = openEditor(insertImage(300, 200))
        val canvas = editor.binding.canvasView
        tapTool(editor, MenuAction.DRAW)
        val panel = bottomPanel(editor)!!.requireView()
        val tune = panel.findViewById<View>(R.id.iv_draw_tool_tune)
        // Tune is off while there is no shape to adjust.
        assertFalse(tune.isSelected)
        val shapes = panel.findViewById<RecyclerView>(R.id.rv_draw_menu)
        clickItem(shapes, (shapes.adapter as DrawMenuAdapter).currentList.indexOf(DrawType.LINE))
        // The line runs from 30 % to 60 % of the canvas along both axes.
        drag(canvas, PointF(canvas.width * 0.3f, canvas.height * 0.3f), PointF(canvas.width * 0.6f, canvas.height * 0.6f))
        val shape = selected!!
        // Drawing the line turns tune on.
        assertTrue(tune.isSelected)

        // Opens the tune controls that hold the move and duplicate buttons.
        tune.performClick()
        idle()
        val before = drawnPoints(shape)
        panel.findViewById<View>(R.id.iv_draw_tool_move_right).performClick()
        idle()
        val scale = photoPixelsPerViewPixel(canvas)
        // One nudge is 5 photo pixels, which is 5 / scale view pixels: with a scale of 2 the start
        // point moves 2.5 view pixels right, within 0.1.
        assertEquals(before.first.x + 5f / scale, drawnPoints(shape).first.x, 0.1f)

        // Duplicating makes the copy the selected entity, so selected now refers to it.
        panel.findViewById<View>(R.id.iv_draw_tool_duplicate).performClick()
        idle()
        val copy = selected!!
        assertTrue(copy !== shape)
        // The copy has the same line, shifted down and right so both stay visible.
        val (a, b) = drawnPoints(shape)
        val (c, d) = drawnPoints(copy)
        // Equal deltas between the two points mean the copy has the same length and direction as
        // the original.
        assertEquals(b.x - a.x, d.x - c.x, 0.01f)
        assertEquals(b.y - a.y, d.y - c.y, 0.01f)
        assertTrue(c.x > a.x && c.y > a.y)
    }

    @Test
    fun newMenuEmptyCanvasReplacesThePhotoWithAWhiteSquare() {
        val editor = openEditor(insertImage(300, 200))
        val canvas = editor.binding.canvasView
        tapTool(editor, MenuAction.NEW)
        val sheet = editor.childFragmentManager.findFragmentByTag("NewMenuDialogFragment") as NewMenuDialogFragment
        val options = sheet.binding.rvNewMenuOpt
        // The sheet offers six options; position 5, the last, is Empty Canvas, which this test
        // exercises.
        assertEquals(6, options.adapter!!.itemCount)
        // The sheet's list is laid out after it is shown, so the test waits for the row's holder
        // before clicking.
        waitFor { options.findViewHolderForAdapterPosition(5) != null }
        // The click goes to ll_item_clickable inside the row, not to the row itself.
        options.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<View>(R.id.ll_item_clickable).performClick()
        idle()

        val blank = canvas.backgroundBitmap!!
        assertEquals(canvas.width, blank.width)
        // The blank background is a square with the canvas width as its side, whatever the canvas
        // height.
        assertEquals(canvas.width, blank.height)
        assertEquals(Color.WHITE, blank.getPixel(blank.width / 2, blank.height / 2))
    }

    @Test
    fun newMenuPhotoOpensThePickerAndThePickedPhotoBecomesTheBackground() {
        val editor = openEditor(insertImage(300, 200))
        val canvas = editor.binding.canvasView
        // Inserted before the tool is tapped, so the photo already exists when the picker result
        // is delivered.
        val tall = insertImage(200, 400)
        tapTool(editor, MenuAction.NEW)
        val sheet = editor.childFragmentManager.findFragmentByTag("NewMenuDialogFragment") as NewMenuDialogFragment
        val options = sheet.binding.rvNewMenuOpt
        waitFor { options.findViewHolderForAdapterPosition(0) != null }
        options.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_item_clickable).performClick()
        idle()

        // The photo option starts an activity for a result, which the shadow records instead of
        // launching.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // The editor stays the current destination while the picker is open.
        assertEquals(R.id.editorFragment, navHost().navController.currentDestination?.id)
        // The shadow hands back RESULT_OK with the tall photo's uri as the picker's data.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(tall))
        // The new background loads asynchronously, so the test waits until it is taller than wide.
        waitFor { canvas.backgroundBitmap!!.height > canvas.backgroundBitmap!!.width }
        // The 200 by 400 photo gives a width over height of 0.5.
        assertEquals(0.5f, canvas.backgroundBitmap!!.width / canvas.backgroundBitmap!!.height.toFloat(), 0.01f)
    }

    @Test
    fun theColourPickerOpensAtTheBrushColour() {
        val editor = openEditor(insertImage(300, 200))
        tapTool(editor, MenuAction.DRAW)
        val panel = bottomPanel(editor)!!.requireView()
        panel.findViewById<View>(R.id.iv_draw_tool_brush).performClick()
        idle()
        val green = TemplateColorsAdapter.SAMPLE_COLORS[8]
        // Swatch 8 is the green above, picked through the brush colour section.
        clickItem(panel.findViewById(R.id.rv_template_color), 8)
        panel.findViewById<View>(R.id.iv_colorize).performClick()
        idle()
        // The colour picker opens as the latest AlertDialog, and its ColorPickerView is found by
        // the library's own id.
        val picker = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<ColorPickerView>(
            com.skydoves.colorpickerview.R.id.colorPickerView)!!
        // The wait is the assertion: the picker must reach the brush colour within 30 seconds, or
        // the test fails.
        waitFor { picker.color == green }
    }

    @Test
    fun backClosesTheOpenPanelBeforeAskingToLeave() {
        val editor = openEditor(insertImage(300, 200))
        tapTool(editor, MenuAction.DRAW)
        assertNotNull(bottomPanel(editor))

        // The first Back closes the draw panel and returns the canvas to IDLE without leaving the
        // editor.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertNull(bottomPanel(editor))
        assertEquals(CanvasView.EditingMode.IDLE, editor.binding.canvasView.mode)
        assertEquals(R.id.editorFragment, navHost().navController.currentDestination?.id)

        // Back from the crop panel also brings the canvas back in place of the crop view.
        tapTool(editor, MenuAction.CROP)
        // While the crop panel is open, the crop view replaces the canvas on screen.
        assertTrue(editor.binding.lnCropView.isShown && !editor.binding.canvasView.isShown)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertNull(bottomPanel(editor))
        assertTrue(editor.binding.canvasView.isShown && !editor.binding.lnCropView.isShown)

        // With no panel open, Back asks for confirmation instead of leaving.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val confirm = editor.childFragmentManager.findFragmentByTag("ExitConfirmationDialogFragment")
            as ExitConfirmationDialogFragment
        // Confirming the exit navigates away from the editor.
        confirm.binding.buttonExit.performClick()
        idle()
        assertTrue(navHost().navController.currentDestination?.id != R.id.editorFragment)
    }

    // ---- helpers ------------------------------------------------------------------------------

    private fun openEditor(photo: Uri): EditorFragment {
        // setup() drives the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // Navigates straight to the editor through the global action, passing the photo uri as a
        // string.
        navHost().navController.navigate(MainGraphDirections.actionGlobalEditorFragment(bgUri = photo.toString()))
        val editor = waitForFragment<EditorFragment>()
        // The background is decoded asynchronously, so the test waits until it is set.
        waitFor { editor.binding.canvasView.backgroundBitmap != null }
        val canvas = editor.binding.canvasView
        // The editor's own callback, which the !! requires to be installed.
        val appCallback = canvas.canvasViewCallback!!
        // Every callback method is delegated to the editor's callback; only the selection change
        // is intercepted, to record the entity before forwarding it. Selections made before this
        // point are not recorded.
        canvas.canvasViewCallback = object : CanvasView.CanvasViewCallback by appCallback {
            override fun onSelectedEntityChanged(entity: Entity?) {
                selected = entity
                appCallback.onSelectedEntityChanged(entity)
            }
        }
        return editor
    }

    private fun tapTool(editor: EditorFragment, action: MenuAction) {
        val menu = editor.binding.rvMenu
        clickItem(menu, (menu.adapter as EditorAdapter).currentList.indexOfFirst { it.action == action })
    }

    /**
     * The fragment currently in fl_bottom, or null when no panel is open; the tests use null to
     * mean closed.
     */
    private fun bottomPanel(editor: EditorFragment): Fragment? =
        editor.childFragmentManager.findFragmentById(R.id.fl_bottom)

    private fun page(panel: TextConfigFragment, position: Int): Fragment {
        // ViewPager2's fragment adapter tags each page "f" plus its item id, which is the position
        // by default, so page 1 is found as "f1".
        panel.requireView().findViewById<ViewPager2>(R.id.vp_root).currentItem = position
        var page: Fragment? = null
        // The page may not exist until the pager has settled, so the test waits until it is
        // created and its view is shown.
        waitFor { page = panel.childFragmentManager.findFragmentByTag("f$position"); page?.view?.isShown == true }
        return page!!
    }

    private fun clickItem(list: RecyclerView, position: Int) {
        // Scrolling first lets the row get a bound holder even when it starts off screen.
        list.scrollToPosition(position)
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** The two draw points of a shape, in view pixels. */
    private fun drawnPoints(shape: Entity): Pair<PointF, PointF> {
        // transformCoordinate runs first, and save then writes the entity's state into the map. A
        // missing drawStart or drawEnd key fails the casts.
        shape.transformCoordinate()
        val state = HashMap<String, Any>().also { shape.save(it) }
        return state["drawStart"] as PointF to state["drawEnd"] as PointF
    }

    /** The rectangle and paint of the first drawRect call that [draw] makes. */
    private fun drawnRect(entity: Entity, draw: (Canvas) -> Unit): Pair<RectF, Paint> {
        var found: Pair<RectF, Paint>? = null
        // Only drawRect with a RectF is overridden; every other drawing call goes to the plain
        // Canvas.
        val recorder = object : Canvas() {
            override fun drawRect(rect: RectF, paint: Paint) {
                // Only the first call is kept, and the rect and paint are copied so later changes
                // to the same objects cannot alter what was recorded.
                if (found == null) found = RectF(rect) to Paint(paint)
            }
        }
        draw(recorder)
        // An entity that never calls drawRect fails the test by name.
        return found ?: error("$entity drew no rectangle")
    }

    private fun drag(view: View, from: PointF, to: PointF) {
        val down = SystemClock.uptimeMillis()
        // All events share one down time, as they do for a single gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from.x, from.y, 0))
        for (step in 1..10) {
            // Ten moves are spread evenly along the line, 16 ms apart, so move 5 lands on the
            // midpoint; the up follows at 200 ms.
            val x = from.x + (to.x - from.x) * step / 10
            val y = from.y + (to.y - from.y) * step / 10
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16L, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 200L, MotionEvent.ACTION_UP, to.x, to.y, 0))
        idle()
    }

    /** A point on the entity's body that none of its handles covers. */
    private fun bodyPoint(canvas: View, entity: Entity): PointF {
        // Scans every second pixel row by row from the top left and returns the first point on the
        // entity that no handle action covers.
        for (y in 0 until canvas.height step 2) for (x in 0 until canvas.width step 2) {
            val p = PointF(x.toFloat(), y.toFloat())
            if (entity.isPointOnEntity(p) && entity.getActionOnPoint(p) == null) return p
        }
        // Fails when the handles cover every scanned point of the entity.
        error("no free point on $entity")
    }

    private fun doubleTap(view: View, at: PointF) {
        val t = SystemClock.uptimeMillis()
        // Two taps of 40 ms each, their downs 100 ms apart, well within the platform's double-tap
        // timeout.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40L, MotionEvent.ACTION_UP, at.x, at.y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t + 100L, t + 100L, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t + 100L, t + 140L, MotionEvent.ACTION_UP, at.x, at.y, 0))
        idle()
    }

    private fun tap(view: View, at: PointF) {
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        // A single 50 ms press at one point.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50L, MotionEvent.ACTION_UP, at.x, at.y, 0))
        idle()
    }

    /** The photo is fitted whole into the canvas, so one view pixel covers this many photo pixels. */
    private fun photoPixelsPerViewPixel(canvas: CanvasView): Float {
        val photo = canvas.backgroundBitmap!!
        // Fitting the photo whole means the larger ratio sets the scale: a 600 by 400 photo in a
        // 1200 by 1000 canvas gives 0.5 against 0.4, so 0.5.
        return maxOf(photo.width / canvas.width.toFloat(), photo.height / canvas.height.toFloat())
    }

    /**
     * Compares all four sides of the rectangles, each within delta.
     */
    private fun assertEquals(expected: RectF, actual: RectF, delta: Float) {
        assertEquals(expected.left, actual.left, delta)
        assertEquals(expected.top, actual.top, delta)
        assertEquals(expected.right, actual.right, delta)
        assertEquals(expected.bottom, actual.bottom, delta)
    }

    private fun navHost() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * Takes the last fragment in the nav host and waits until its view exists; reified T lets the
     * safe cast check the type.
     */
    private inline fun <reified T : Fragment> waitForFragment(): T {
        var found: T? = null
        waitFor { found = navHost().childFragmentManager.fragments.lastOrNull() as? T; found?.view != null }
        return found!!
    }

    private fun insertImage(w: Int, h: Int): Uri {
        val uri = app.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "photo_${w}x$h.png")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            }
        )!!
        app.contentResolver.openOutputStream(uri)!!.use {
            // A fresh BufferedImage starts with every pixel at zero, so the photo is a black w by
            // h PNG.
            ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", it)
        }
        return uri
    }

    /**
     * Advances the main looper's clock by 300 ms and runs every task due in that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /**
     * Idles, then checks, until a wall-clock deadline of 30 seconds; the 20 ms sleep lets work on
     * other threads, such as bitmap loading, progress between checks.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("condition not reached")
    }
}
