/*
 * The tool order page, opened from settings: a drag step reorders and saves the tools, a row's
 * switch turns a tool off, and the editor's tool bar follows both.
 */
package com.midelia.capture.screenshot.shell

import android.content.Context
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.data.repositories.CropRepository
import com.midelia.capture.screenshot.data.repositories.PreferenceRepository
import com.midelia.capture.screenshot.data.repositories.StickerRepository
import com.midelia.capture.screenshot.shell.ShellTestSupport.clearStore
import com.midelia.capture.screenshot.shell.ShellTestSupport.closeAll
import com.midelia.capture.screenshot.shell.ShellTestSupport.idle
import com.midelia.capture.screenshot.shell.ShellTestSupport.launchMain
import com.midelia.capture.screenshot.shell.ShellTestSupport.waitFor
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.MenuAction
import com.midelia.capture.screenshot.ui.edit.editor.presentation.EditorVM
import com.midelia.capture.screenshot.ui.setting.toolorder.ToolsOrderAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Reorders and switches off tools on the settings screen of a launched MainActivity, then reads
 * the result back in two places. One is the saved list returned by
 * PreferenceRepository.getListTools. The other is the tool list that a newly built EditorVM
 * produces. Since editorTools builds new repositories and a new EditorVM on each call, its answer
 * depends only on what is stored and not on state held by a screen. The drag runs through the
 * ItemTouchHelper callback and the switch through a click on a row's view.
 */
@RunWith(RobolectricTestRunner::class)
class ToolsOrderTest {
    private val app: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() = clearStore()

    @After
    fun tearDown() = closeAll()

    private fun editorTools() =
        EditorVM(StickerRepository(app), CropRepository(app), PreferenceRepository(app)).getMenuList().map { it.action }

    @Test
    fun dragAndSwitchReorderAndDisableToolsInTheEditor() {
        val main = launchMain()
        main.findViewById<TextView>(R.id.settings_button).performClick()
        idle()
        main.findViewById<android.view.View>(R.id.layout_tool_order).performClick()
        idle()
        val list = main.findViewById<RecyclerView>(R.id.rv_tool_order)
        // Rows get view holders only after layout passes, so the test polls until position 2, the
        // row the drag targets, has one.
        waitFor("rows laid out") { list.findViewHolderForAdapterPosition(2) != null }
        assertEquals(main.getString(R.string.editor_new),
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_tool_name).text)

        // one drag step: the first row (NEW) over the third row (TEXT)
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }
            .filterIsInstance<ItemTouchHelper>().single()
        // ItemTouchHelper keeps its callback in the private field mCallback. Reading that field by
        // reflection lets the test call onMove with two holders, so no touch events are needed.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback")
            .apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        callback.onMove(list, list.findViewHolderForAdapterPosition(0)!!, list.findViewHolderForAdapterPosition(2)!!)
        idle()
        // Moving NEW from index 0 onto index 2 removes it and inserts it again: NEW, DRAW, TEXT
        // becomes DRAW, TEXT, NEW. The tools from CROP onward keep their places. A swap would
        // instead give TEXT, DRAW, NEW.
        val reordered = listOf(MenuAction.DRAW, MenuAction.TEXT, MenuAction.NEW, MenuAction.CROP,
            MenuAction.STICKER, MenuAction.SPOTLIGHT, MenuAction.MOSAIC, MenuAction.PHOTO)
        assertEquals(reordered, PreferenceRepository(app).getListTools().map { it.tool })
        assertEquals(reordered, editorTools())

        // the row now at position 0 is DRAW: its switch turns DRAW off
        waitFor("adapter follows the drag") {
            (list.adapter as ToolsOrderAdapter).currentList.first().tool == MenuAction.DRAW
        }
        // the list keeps its anchor row in view, so the moved first row may sit above it
        list.scrollToPosition(0)
        // A row's text can lag behind the adapter's list, so the test polls until the holder at
        // position 0 shows the DRAW title before clicking its switch.
        waitFor("first row shows it") {
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_tool_name)
                ?.text == main.getString(R.string.editor_draw)
        }
        // Clicking this switch removes only DRAW from the editor's tools and keeps the others in
        // the dragged order.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<SwitchCompat>(R.id.sw_tool).performClick()
        idle()
        assertEquals(reordered - MenuAction.DRAW, editorTools())
    }
}
