/*
 * Mosaic from the editor's tool bar: brush and rectangle strokes with each effect become mosaic
 * entities that Apply keeps; the effect size never goes below 1; and the effect images the strokes
 * reveal: pixelated cells take one colour each, blur mixes colours only near an edge.
 */
package com.midelia.capture.screenshot.editortools

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.SeekBar
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.data.repositories.PreferenceRepository
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.MenuAction
import com.midelia.capture.screenshot.utils.blur
import com.midelia.capture.screenshot.utils.pixelated
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MosaicToolTest {
    private val s = EditorToolsSupport()

    @Before
    fun setUp() = s.setUp()

    @Test
    fun brushAndRectangleStrokesWithEachEffectAreKept() {
        val editor = s.openEditorOn(s.insertImage(1920, 1280))
        val canvas = s.canvas(editor)
        s.tapTool(editor, MenuAction.MOSAIC)
        val root = editor.requireView()
        val undo = root.findViewById<View>(R.id.iv_action_undo)

        listOf(R.id.iv_effect_blur, R.id.iv_effect_pixelated, R.id.iv_effect_triangle).forEachIndexed { i, effect ->
            root.findViewById<View>(R.id.iv_select_effect).performClick()
            root.findViewById<View>(effect).performClick()
            root.findViewById<View>(if (i % 2 == 0) R.id.iv_mode_touch else R.id.iv_mode_rectangle).performClick()
            s.drag(canvas, 40f + 60 * i, 60f, 80f + 60 * i, 140f)
            assertTrue(undo.isSelected)
        }
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.ll_undo_redo).visibility)

        root.findViewById<View>(R.id.iv_accept).performClick()
        s.idle()
        assertTrue(root.findViewById<View>(R.id.iv_global_undo).isSelected)
    }

    @Test
    fun effectSizeStopsAtOne() {
        val editor = s.openEditorOn(s.insertImage(1920, 1280))
        s.tapTool(editor, MenuAction.MOSAIC)
        val root = editor.requireView()
        root.findViewById<View>(R.id.iv_select_effect_size).performClick()
        s.idle()
        val size = root.findViewById<SeekBar>(R.id.sb_size)

        // Drag the slider to its far left end.
        s.drag(size, size.width * 0.6f, size.height / 2f, -50f, size.height / 2f)

        assertEquals(1, size.progress)
        assertEquals(1, PreferenceRepository(s.app).getMosaicConfig().effectSize)
    }

    @Test
    fun pixelatedCellsTakeTheColourOfTheirTopLeftPixel() {
        val source = twoColours(100, 60)
        val cells = source.pixelated(30)

        // The cell 30..60 holds red at its top-left, so its blue part (x >= 50) turns red.
        assertEquals(Color.RED, cells.getPixel(55, 10))
        assertEquals(Color.BLUE, cells.getPixel(95, 40))
        assertEquals(Color.RED, cells.getPixel(5, 5))
    }

    @Test
    fun blurMixesColoursOnlyNearTheEdge() {
        val source = twoColours(100, 60)
        val blurred = source.blur(5)

        assertNotEquals(source.getPixel(50, 30), blurred.getPixel(50, 30))
        assertEquals(Color.RED, blurred.getPixel(10, 30))
        assertEquals(Color.BLUE, blurred.getPixel(90, 30))
    }

    /** Left half red, right half blue. */
    private fun twoColours(w: Int, h: Int): Bitmap =
        Bitmap.createBitmap(IntArray(w * h) { if (it % w < w / 2) Color.RED else Color.BLUE }, w, h, Bitmap.Config.ARGB_8888)
}
