/*
 * The floating-button settings screen, opened from the home screen's row: sliders preview and
 * save opacity and size, the switches and the colour picker save their values, and a reopened
 * screen shows what was saved.
 */
package com.midelia.capture.screenshot.shell

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.shell.ShellTestSupport.clearStore
import com.midelia.capture.screenshot.shell.ShellTestSupport.closeAll
import com.midelia.capture.screenshot.shell.ShellTestSupport.idle
import com.midelia.capture.screenshot.shell.ShellTestSupport.latestDialog
import com.midelia.capture.screenshot.shell.ShellTestSupport.launchMain
import com.midelia.capture.screenshot.shell.ShellTestSupport.navController
import com.midelia.capture.screenshot.shell.ShellTestSupport.stored
import com.midelia.capture.screenshot.shell.ShellTestSupport.waitFor
import com.midelia.capture.screenshot.ui.activities.MainActivity
import com.midelia.capture.screenshot.utils.CustomSlider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FloatingButtonSettingsTest {

    @Before
    fun setUp() = clearStore()

    @After
    fun tearDown() = closeAll()

    /**
     * Reaches the settings screen through the home screen's text row. The destination check fails
     * here if the click went elsewhere, so later findViewById calls never quietly find views that
     * belong to the home screen.
     */
    private fun openSettings(): MainActivity {
        val main = launchMain()
        main.findViewById<TextView>(R.id.floating_button_settings).performClick()
        idle()
        // The safe call turns a missing destination into a plain assertion failure instead of a
        // NullPointerException.
        assertEquals(R.id.floatingButtonSettingsFragment, main.navController().currentDestination?.id)
        return main
    }

    /**
     * findViewById searches the whole activity, so the id has to belong to the fragment currently
     * shown.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun slidersPreviewAndSaveAndReopenedScreenShowsThem() {
        val main = openSettings()
        // The store was cleared in setUp, so the label shows its value with nothing saved.
        assertEquals("Opacity: 255", main.text(R.id.opacity_text_view))

        // The value is set in code and no touch is simulated, so the preview and the save depend
        // on the slider's change listener firing for programmatic changes.
        main.findViewById<CustomSlider>(R.id.opacity_slider).value = 128f
        assertEquals("Opacity: 128", main.text(R.id.opacity_text_view))
        // The preview alpha is the slider value divided by 255, so 128 gives about 0.502. The
        // 0.001 delta covers float rounding.
        assertEquals(128 / 255f, main.findViewById<ImageView>(R.id.floating_button).alpha, 0.001f)
        // The save is not visible at once, so the stored value is polled until it matches.
        waitFor("opacity saved") { stored("floating_button_opacity") == 128 }

        main.findViewById<CustomSlider>(R.id.size_slider).value = 60f
        // The size is in dp and the layout width is in pixels, truncated by toInt. At density 1.5,
        // 60 dp gives 90 px; at 2.0 it gives 120 px.
        val px = (60 * main.resources.displayMetrics.density).toInt()
        assertEquals(px, main.findViewById<ImageView>(R.id.floating_button_background).layoutParams.width)
        waitFor("size saved") { stored("floating_button_size") == 60 }

        main.navController().popBackStack()
        idle()
        // The second visit uses the arrow row, so both entry points to the screen are covered.
        main.findViewById<TextView>(R.id.arrow_floating_button_settings).performClick()
        // The size label is the signal that the reopened screen has applied the stored values.
        // After it matches, the slider values can be asserted without polling.
        waitFor("saved values shown") { main.text(R.id.floating_button_size_text_view) == "Size: 60 dp" }
        assertEquals(128f, main.findViewById<CustomSlider>(R.id.opacity_slider).value)
        assertEquals(60f, main.findViewById<CustomSlider>(R.id.size_slider).value)
    }

    @Test
    fun bothSlidersMovedTogetherAreBothSaved() {
        val main = openSettings()
        // Both sliders change before the looper runs, so their saves are queued back to back. Both
        // keys must end at their new values, not only the last one written.
        main.findViewById<CustomSlider>(R.id.opacity_slider).value = 100f
        main.findViewById<CustomSlider>(R.id.size_slider).value = 50f
        waitFor("size saved") { stored("floating_button_size") == 50 }
        waitFor("opacity saved") { stored("floating_button_opacity") == 100 }
    }

    @Test
    fun switchesAndColourAreSavedAndShownAgain() {
        val main = openSettings()
        // Each switch starts unchecked from the empty store, so one click turns it on.
        main.findViewById<SwitchCompat>(R.id.switch_auto_hide).performClick()
        main.findViewById<SwitchCompat>(R.id.switch_lock_position).performClick()
        // Both keys are checked in one condition because the two writes may land in either order.
        waitFor("switches saved") {
            stored("auto_hide_floating_button_to_side") == true && stored("lock_floating_button_position") == true
        }

        // The colour picker is accepted without a pick, so it saves whatever colour it opened
        // with. Only the saved form is checked: '#' followed by eight uppercase hex digits.
        main.findViewById<android.view.View>(R.id.layout_background_color).performClick()
        (latestDialog(main) as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The `as? String` cast makes a missing or non-string value fail the match and keep
        // polling, instead of throwing.
        waitFor("colour saved") { (stored("floating_button_background_color") as? String)?.matches(Regex("#[0-9A-F]{8}")) == true }

        main.navController().popBackStack()
        idle()
        main.findViewById<TextView>(R.id.floating_button_settings).performClick()
        // The lock-position switch is polled as the marker that saved values have been applied.
        // After that, the auto-hide switch is read directly.
        waitFor("switches shown") { main.findViewById<SwitchCompat>(R.id.switch_lock_position).isChecked }
        assertTrue(main.findViewById<SwitchCompat>(R.id.switch_auto_hide).isChecked)
    }
}
