/*
 * Stickers from the editor's tool bar: the panel holds the three groups in pages of 21, and a tap
 * on a sticker adds it to the canvas as a selected image entity, which Apply keeps as one undo
 * step.
 */
package com.midelia.capture.screenshot.editortools

import android.graphics.BitmapFactory
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.MenuAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StickerToolTest {
    private val s = EditorToolsSupport()

    @Before
    fun setUp() = s.setUp()

    @Test
    fun tappingAStickerAddsItToTheCanvas() {
        val editor = s.openEditorOn(s.insertImage(1920, 1280))
        val canvas = s.canvas(editor)
        s.tapTool(editor, MenuAction.STICKER)

        val groups = editor.requireView().findViewById<ViewPager2>(R.id.vp_sticker)
        // The outer pager has one page for each sticker group.
        assertEquals(3, groups.adapter!!.itemCount)
        // A ViewPager2's first child is its inner RecyclerView. The page at adapter position 0 is
        // the first group, which holds its own pager of sticker pages.
        val firstGroup = (groups.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        val pages = firstGroup.findViewById<ViewPager2>(R.id.vp_sticker_list)
        // 46 signs make pages of 21, 21 and 4.
        assertEquals(3, pages.adapter!!.itemCount)
        // The same path one level down: page 0 of the group holds the grid of stickers.
        val grid = (pages.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<RecyclerView>(R.id.rv_sticker)
        // A full first page shows the limit of 21 stickers per page.
        assertEquals(21, grid.adapter!!.itemCount)

        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        s.idle()

        // Decoding the sticker's own resource afresh gives the expected size and colour. Sampling
        // (32, 32) needs sign_0 to be at least 33 pixels each way.
        val sign0 = BitmapFactory.decodeResource(s.app.resources, R.drawable.sign_0)
        val added = canvas.getSelectedEntityBitmap()!!
        assertEquals(sign0.width, added.width)
        assertEquals(sign0.getPixel(32, 32), added.getPixel(32, 32))

        editor.requireView().findViewById<View>(R.id.iv_accept).performClick()
        s.idle()
        val globalUndo = editor.requireView().findViewById<View>(R.id.iv_global_undo)
        assertTrue(globalUndo.isSelected)
        // Undoing the one step removes the sticker, so nothing is selected and global undo has
        // nothing left to undo.
        globalUndo.performClick()
        s.idle()
        assertNull(canvas.getSelectedEntityBitmap())
        assertFalse(globalUndo.isSelected)
    }
}
