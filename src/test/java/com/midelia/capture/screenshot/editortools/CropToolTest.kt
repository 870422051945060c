/*
 * Crop and rotate from the editor's tool bar: a ratio and a shape picked in the crop panel make
 * the cropped, shape-masked image the new background; a quarter turn swaps its sides; closing the
 * panel leaves the background as it was.
 */
package com.midelia.capture.screenshot.editortools

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.MenuAction
import com.midelia.capture.screenshot.ui.edit.editor.presentation.EditorFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CropToolTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets its own helper and
     * activity controller.
     */
    private val s = EditorToolsSupport()

    @Before
    fun setUp() = s.setUp()

    @Test
    fun squareRatioWithOvalShapeMakesASquareBackgroundWithClearCorners() {
        val editor = s.openEditorOn(s.insertImage(1920, 1280))
        s.tapTool(editor, MenuAction.CROP)
        // Choosing crop shows the crop view in place of the canvas.
        assertEquals(View.VISIBLE, editor.requireView().findViewById<View>(R.id.ln_crop_view).visibility)

        tapCropItem(editor, page = 0, position = 1) // 1:1
        tapCropItem(editor, page = 1, position = 1) // oval
        editor.requireView().findViewById<View>(R.id.iv_accept).performClick()

        // The largest 1:1 crop of 1920 by 1280 is 1280 by 1280, so a width of 1280 signals that
        // the crop was applied.
        s.waitFor { s.canvas(editor).backgroundBitmap!!.width == 1280 }
        val bg = s.canvas(editor).backgroundBitmap!!
        assertEquals(1280, bg.height)
        // The oval mask leaves the square's corners fully transparent, both the top left and the
        // bottom right.
        assertEquals(0, Color.alpha(bg.getPixel(0, 0)))
        assertEquals(0, Color.alpha(bg.getPixel(1279, 1279)))
        assertEquals(View.VISIBLE, s.canvas(editor).visibility)
        assertEquals(View.INVISIBLE, editor.requireView().findViewById<View>(R.id.ln_crop_view).visibility)
    }

    @Test
    fun rotatingAQuarterTurnSwapsTheSidesAndFlipKeepsThem() {
        val editor = s.openEditorOn(s.insertImage(1920, 1280))
        s.tapTool(editor, MenuAction.CROP)

        tapCropItem(editor, page = 2, position = 1) // rotate right
        tapCropItem(editor, page = 2, position = 2) // flip horizontally
        editor.requireView().findViewById<View>(R.id.iv_accept).performClick()

        // A quarter turn makes 1920 by 1280 into 1280 by 1920, and the flip keeps the sides.
        s.waitFor { s.canvas(editor).backgroundBitmap!!.width == 1280 }
        assertEquals(1920, s.canvas(editor).backgroundBitmap!!.height)
    }

    @Test
    fun closingThePanelKeepsTheBackground() {
        val editor = s.openEditorOn(s.insertImage(1920, 1280))
        val before = s.canvas(editor).backgroundBitmap
        s.tapTool(editor, MenuAction.CROP)
        tapCropItem(editor, page = 0, position = 9) // 16:9

        editor.requireView().findViewById<View>(R.id.iv_close).performClick()
        s.idle()

        // The very same bitmap instance remains, not a copy.
        assertSame(before, s.canvas(editor).backgroundBitmap)
        assertEquals(View.VISIBLE, s.canvas(editor).visibility)
    }

    /** Selects the panel's tab [page] and taps item [position] of that group. */
    private fun tapCropItem(editor: EditorFragment, page: Int, position: Int) {
        val root = editor.requireView()
        root.findViewById<TabLayout>(R.id.tab_layout).getTabAt(page)!!.select()
        s.idle()
        // ViewPager2's first child is its internal RecyclerView, whose holders are the crop pages.
        val pages = root.findViewById<ViewPager2>(R.id.vp_crop).getChildAt(0) as RecyclerView
        // The page at [page] must be bound after the tab is selected, or the !! fails.
        val items = pages.findViewHolderForAdapterPosition(page)!!.itemView.findViewById<RecyclerView>(R.id.rv_crop_item)
        // Scrolling first binds an item that starts off screen, such as the 16:9 entry at 9.
        items.scrollToPosition(position)
        s.idle()
        items.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        s.idle()
    }
}
