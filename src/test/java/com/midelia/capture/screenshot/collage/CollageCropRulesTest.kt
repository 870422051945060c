/*
 * Rules the collage's crop at a seam rests on: how a dragged edge moves and where it stops, how
 * commits and undo shift the photo, which edge a touch takes, and the crop tool's idle undo.
 */
package com.midelia.capture.screenshot.collage

import android.graphics.PointF
import android.graphics.RectF
import android.view.ContextThemeWrapper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.domain.models.collage.CollageCropData
import com.midelia.capture.screenshot.domain.models.collage.RectPosition
import com.midelia.capture.screenshot.utils.widgets.collage.CropToolView
import com.midelia.capture.screenshot.utils.widgets.collage.ICropToolListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CollageCropRulesTest {

    /**
     * Builds crop data whose set starts with one rectangle covering the whole photo at the origin,
     * so every test below begins from an uncropped photo of the given size.
     */
    private fun photo(w: Float, h: Float) = CollageCropData().apply { addToSet(RectF(0f, 0f, w, h)) }

    @Test
    fun draggedEdgesStayInsideThePhotoAndApart() {
        // A 400×300 photo, so the crop's top may range over 0..300 and its bottom ends at 300.
        val data = photo(400f, 300f)
        // Moving the bottom down by 50 would put it at 350, past the photo, so it is expected to
        // stop at 300.
        data.updateRect(RectPosition.BOTTOM, 50f)
        assertEquals(300f, data.cropRect.bottom)
        // Moving the top up by 10 would give -10; it is expected to stop at the photo's top, 0.
        data.updateRect(RectPosition.TOP, -10f)
        assertEquals(0f, data.cropRect.top)
        // A huge downward move of the top stops MIN_SIZE above the bottom at 300, so the crop
        // never gets shorter than MIN_SIZE.
        data.updateRect(RectPosition.TOP, 1000f)
        assertEquals(300f - CollageCropData.MIN_SIZE, data.cropRect.top)
        // With the top already at 300 - MIN_SIZE, the bottom cannot come up at all, so even a
        // -1000 move leaves it at 300.
        data.updateRect(RectPosition.BOTTOM, -1000f)
        assertEquals(300f, data.cropRect.bottom)
    }

    @Test
    fun commitsShiftThePhotoAndUndoKeepsTheWholePhoto() {
        val data = photo(400f, 300f)
        // Top down 40 and bottom up 60 leave a crop from 40 to 240: a height of 200.
        data.updateRect(RectPosition.TOP, 40f)
        data.updateRect(RectPosition.BOTTOM, -60f)
        // The commit stores a copy, since cropRect keeps changing after it.
        data.addToSet(RectF(data.cropRect))
        // The next crop starts at the origin with the committed size.
        assertEquals(RectF(0f, 0f, 400f, 200f), data.cropRect)
        // Top down 30 on the new 200-high crop gives (0, 30, 400, 200), a height of 170.
        data.updateRect(RectPosition.TOP, 30f)
        data.addToSet(RectF(data.cropRect))
        // The set now holds tops 0 (whole photo), 40 and 30, so their sum, 70, is how far the
        // photo has been shifted by the commits.
        assertEquals(70f, data.cropRectList.map { it.top }.sum())
        assertEquals(170f, data.cropRect.height())

        // One undo drops the last commit and brings back the previous commit's size, again at the
        // origin.
        data.removeFromSet()
        assertEquals(RectF(0f, 0f, 400f, 200f), data.cropRect)
        // Two more undos: the second removes the first commit, and the third finds only the whole
        // photo left and keeps it.
        data.removeFromSet()
        data.removeFromSet()
        assertEquals(listOf(RectF(0f, 0f, 400f, 300f)), data.cropRectList)
    }

    @Test
    fun aTouchTakesTheNearestEdgeWithinReach() {
        val data = photo(400f, 300f)
        // The bottom edge is at 300, so a touch 10 px above it takes that edge.
        assertEquals(RectPosition.BOTTOM, data.isInsideRect(PointF(200f, 290f)))
        // 30 px below the top edge is still close enough to take the top.
        assertEquals(RectPosition.TOP, data.isInsideRect(PointF(200f, 30f)))
        // At mid-height the touch is 150 px from both edges, so no edge is taken.
        assertEquals(RectPosition.NONE, data.isInsideRect(PointF(200f, 150f)))
    }

    @Test
    fun undoOnAnIdleToolLeavesItIdle() {
        val calls = mutableListOf<String>()
        // The tool inflates a real layout, so it is built on the application context wrapped in
        // the app's theme.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_ScreenshotMarkupAnnotable)
        val tool = CropToolView(context).apply {
            tag = 0
            setListener(object : ICropToolListener {
                override fun onCropStarted(index: Int) { calls += "start" }
                override fun onCropCancel(index: Int) { calls += "cancel" }
                override fun onCropUndo(index: Int) { calls += "undo" }
                override fun onCropApply(index: Int) { calls += "apply" }
            })
        }
        // Undo before any crop has started is expected to call no listener method at all.
        tool.findViewById<View>(R.id.imv_undo).performClick()
        // The crop button starts a crop and reports "start".
        tool.findViewById<View>(R.id.imv_crop).performClick()
        // Undo during a crop with nothing applied reports "cancel", not "undo", and closes the
        // crop again.
        tool.findViewById<View>(R.id.imv_undo).performClick()

        assertEquals(listOf("start", "cancel"), calls)
    }
}
