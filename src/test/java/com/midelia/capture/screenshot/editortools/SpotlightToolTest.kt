/*
 * Spotlight from the editor's tool bar: rectangle, circle and free-hand holes are cut one stroke
 * each, the panel's undo and redo step through them, and the dim opacity slider is kept for the
 * next time.
 */
package com.midelia.capture.screenshot.editortools

import android.view.View
import android.widget.SeekBar
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.data.repositories.PreferenceRepository
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.MenuAction
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.SpotlightConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpotlightToolTest {
    private val s = EditorToolsSupport()

    @Before
    fun setUp() = s.setUp()

    @Test
    fun holesAreCutAndUndoneAndTheDimOpacityIsKept() {
        val editor = s.openEditorOn(s.insertImage(1920, 1280))
        val canvas = s.canvas(editor)
        s.tapTool(editor, MenuAction.SPOTLIGHT)
        val root = editor.requireView()
        val undo = root.findViewById<View>(R.id.iv_action_undo)
        val redo = root.findViewById<View>(R.id.iv_action_redo)

        root.findViewById<View>(R.id.iv_rect_spotlight).performClick()
        // The first rectangle stroke is enough to make the panel's undo selectable.
        s.drag(canvas, 40f, 60f, 120f, 140f)
        assertTrue(undo.isSelected)
        root.findViewById<View>(R.id.iv_circle_spotlight).performClick()
        s.drag(canvas, 160f, 60f, 220f, 120f)
        root.findViewById<View>(R.id.iv_draw_spotlight).performClick()
        s.drag(canvas, 60f, 180f, 200f, 220f)
        // The saved mode follows the last button picked, not the first, and is stored before
        // Apply.
        assertEquals(SpotlightConfig.SpotlightMode.HAND_DRAW, PreferenceRepository(s.app).getSpotlightConfig().mode)

        // Undoing the free-hand hole makes redo selectable, since there is now a step to bring
        // back.
        undo.performClick()
        s.idle()
        assertTrue(redo.isSelected)

        root.findViewById<View>(R.id.iv_select_opacity).performClick()
        s.idle()
        val opacity = root.findViewById<SeekBar>(R.id.sb_opacity)
        // The drag starts at the bar's left end and ends 50 pixels past its right end, so progress
        // clamps at the maximum, 255.
        s.drag(opacity, 2f, opacity.height / 2f, opacity.width.toFloat() + 50f, opacity.height / 2f)
        assertEquals(255, opacity.progress)
        // The same value is already stored in the spotlight preferences before Apply is tapped.
        assertEquals(255, PreferenceRepository(s.app).getSpotlightConfig().opacity)

        root.findViewById<View>(R.id.iv_accept).performClick()
        s.idle()
        // After Apply the holes form one global undo step, and the tool's bottom panel is no
        // longer shown.
        assertTrue(root.findViewById<View>(R.id.iv_global_undo).isSelected)
        assertFalse(root.findViewById<View>(R.id.fl_bottom).isShown)
    }
}
