/*
 * The home screen's jobs from the home tab of MainActivity: the capture switch's permission chain
 * and the service intents it sends, the saved values every control shows when the screen opens,
 * the choice dialogs, the service's broadcasts, the FAQ/settings rows and the shared content that
 * MainActivity hands over.
 */
package com.midelia.capture.screenshot.shell

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.data.repositories.PreferenceRepository
import com.midelia.capture.screenshot.host.RunningServicesStandIn
import com.midelia.capture.screenshot.services.ScreenCaptureService
import com.midelia.capture.screenshot.shell.ShellTestSupport.chooseInLatestDialog
import com.midelia.capture.screenshot.shell.ShellTestSupport.clearStore
import com.midelia.capture.screenshot.shell.ShellTestSupport.closeAll
import com.midelia.capture.screenshot.shell.ShellTestSupport.idle
import com.midelia.capture.screenshot.shell.ShellTestSupport.latestDialog
import com.midelia.capture.screenshot.shell.ShellTestSupport.launchMain
import com.midelia.capture.screenshot.shell.ShellTestSupport.navController
import com.midelia.capture.screenshot.shell.ShellTestSupport.put
import com.midelia.capture.screenshot.shell.ShellTestSupport.stored
import com.midelia.capture.screenshot.shell.ShellTestSupport.waitFor
import com.midelia.capture.screenshot.ui.activities.MainActivity
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.ExportFormat
import com.midelia.capture.screenshot.utils.Enums
import com.midelia.capture.screenshot.utils.ServiceActions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    /**
     * The application context supplies the service ComponentName, the LocalBroadcastManager
     * instance, a fresh PreferenceRepository and the shadow whose started-service queue the tests
     * read.
     */
    private val app: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() = clearStore()

    @After
    fun tearDown() = closeAll()

    private fun Activity.switch(id: Int) = findViewById<SwitchCompat>(id)
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * This makes ScreenCaptureService count as running when the screen opens. The capture switch
     * then comes up checked with no consent flow, and the other switches talk to the service.
     */
    private fun markServiceRunning() =
        RunningServicesStandIn.setRunning(ComponentName(app, ScreenCaptureService::class.java), true)

    /**
     * Each nextStartedService call removes one entry, and generateSequence stops at the first
     * null, so the queue is drained. A second call returns only the starts made since the first.
     * Calling it and discarding the result clears the starts made while the screen opened.
     */
    private fun startedServiceActions(): List<String?> =
        generateSequence { shadowOf(app as android.app.Application).nextStartedService }.map { it.action }.toList()

    @Test
    fun savedValuesAreShownWhenHomeOpens() {
        put("is_floating_button_enabled", true)
        put("is_shake_sens_button_enabled", true)
        put("is_sound_after_capture_enabled", true)
        put("is_show_menu_icons_enabled", true)
        put("is_startup_service_enabled", true)
        put("shake_sensitivity", "High")
        put("file_format", "jpg")
        put("file_quality", "80")
        put("file_prefix", "Trip")
        put("exclude_options", Enums.ExcludeOptions.ExcludeNavBar.value)
        put("auto_scroll_options", Enums.AutoScrollMode.FullAutoScroll.value)

        val main = launchMain()
        // The prefix label is used as the marker that the stored values have reached the views.
        // The other controls are then asserted without polling.
        waitFor("saved values shown") { main.text(R.id.file_prefix_button) == "Trip" }
        assertTrue(main.switch(R.id.floating_button_switch).isChecked)
        assertTrue(main.switch(R.id.shake_button_switch).isChecked)
        assertTrue(main.switch(R.id.sound_button_switch).isChecked)
        assertTrue(main.switch(R.id.menu_button_switch).isChecked)
        assertTrue(main.switch(R.id.startup_button_switch).isChecked)
        // Nothing marks the service running here, so the capture switch stays off even though
        // every other flag was saved as true.
        assertFalse(main.switch(R.id.screen_capture_switch).isChecked)
        assertEquals("High", main.text(R.id.current_shake_sens))
        // The stored "jpg" is shown upper-cased.
        assertEquals("JPG", main.text(R.id.file_format_button))
        assertEquals("80", main.text(R.id.file_quality_button))
        assertEquals("Exclude nav bar", main.text(R.id.file_exclude_status_bar_button))
        assertEquals(main.getString(R.string.full_auto_scroll), main.text(R.id.current_accessibility_scroll_mode))

        // the dialogs preselect the saved entries
        main.findViewById<TextView>(R.id.file_quality_button).performClick()
        // The saved quality "80" is preselected at row 3 of the quality dialog's list.
        assertEquals(3, (latestDialog(main) as AlertDialog).listView.checkedItemPosition)
    }

    @Test
    fun captureSwitchRunsPermissionChainStartsServiceAndShowsHints() {
        // Overlay permission is granted up front, so the permission chain goes on to the capture
        // consent request. That request is the activity started for a result below.
        ShadowSettings.setCanDrawOverlays(true)
        put("is_floating_button_enabled", true)
        put("is_shake_sens_button_enabled", true)
        val main = launchMain()
        waitFor("floating switch restored") { main.switch(R.id.floating_button_switch).isChecked }
        // The discarded result drops the starts made while the screen opened, so later checks see
        // only what the switch caused.
        startedServiceActions()

        main.switch(R.id.screen_capture_switch).performClick()
        val consent = shadowOf(main).nextStartedActivityForResult
        // The consent comes back granted with a placeholder data intent. The screen forwards the
        // result code in the START intent's "resultcode" extra. The default of 0 makes a missing
        // extra fail the check.
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, Intent("consent"))
        idle()

        val start = shadowOf(app as android.app.Application).nextStartedService
        assertEquals(ServiceActions.START.toString(), start.action)
        assertEquals(Activity.RESULT_OK, start.getIntExtra("resultcode", 0))
        // START is taken first, and the rest are the follow-ups. Floating button and shake both
        // appear because both flags were stored as true.
        val followUps = startedServiceActions()
        assertTrue(ServiceActions.SHOW_FLOATING_BUTTON.toString() in followUps)
        assertTrue("the started service counts as running", ServiceActions.START_SHAKE_TO_CAPTURE.toString() in followUps)

        // first run: the two hint dialogs, the second one's button ends them for good
        latestDialog(main).findViewById<android.view.View>(R.id.next_button).performClick()
        // Idling lets the second hint dialog be shown before latestDialog picks it up.
        idle()
        latestDialog(main).findViewById<android.view.View>(R.id.next_button).performClick()
        waitFor("show_hints saved") { stored("show_hints") == false }
    }

    @Test
    fun deniedScreenCaptureConsentUnchecksSwitchAndAGrantedRetryTurnsItOn() {
        ShadowSettings.setCanDrawOverlays(true)
        val main = launchMain()
        main.switch(R.id.screen_capture_switch).performClick()
        val consent = shadowOf(main).nextStartedActivityForResult
        // A cancelled result with null data is how a denied consent is returned.
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_CANCELED, null)
        idle()

        assertFalse(main.switch(R.id.screen_capture_switch).isChecked)
        // A null here means the denial started no service at all.
        assertNull(shadowOf(app as android.app.Application).nextStartedService)
        val alert = latestDialog(main) as AlertDialog
        // The denial alert's positive button asks for consent again. The component check confirms
        // the retry goes to the same consent screen.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val again = shadowOf(main).nextStartedActivityForResult
        assertEquals(consent.intent.component, again.intent.component)
        shadowOf(main).receiveResult(again.intent, Activity.RESULT_OK, Intent("consent"))
        idle()

        assertTrue(main.switch(R.id.screen_capture_switch).isChecked)
        // Exactly one start, START alone, with no follow-ups, because neither the floating-button
        // flag nor the shake flag is stored.
        assertEquals(listOf(ServiceActions.START.toString()), startedServiceActions())
    }

    @Test
    fun switchesAndSensitivityTalkToRunningServiceAndBroadcastsUncheckSwitches() {
        markServiceRunning()
        put("is_floating_button_enabled", true)
        val main = launchMain()
        waitFor("floating switch restored") { main.switch(R.id.floating_button_switch).isChecked }
        assertTrue(main.switch(R.id.screen_capture_switch).isChecked)
        startedServiceActions()

        main.findViewById<TextView>(R.id.current_shake_sens).performClick()
        // Row 2 of the sensitivity list is "High", as the checks below show.
        chooseInLatestDialog(main, 2)
        // With the service running, the new sensitivity is sent straight to it in
        // "shake_sensitivity_data" as well as being saved.
        val update = shadowOf(app as android.app.Application).nextStartedService
        assertEquals(ServiceActions.UPDATE_SHAKE_SENSITIVITY.toString(), update.action)
        assertEquals("High", update.getStringExtra("shake_sensitivity_data"))
        waitFor("sensitivity saved and shown") {
            stored("shake_sensitivity") == "High" && main.text(R.id.current_shake_sens) == "High"
        }

        // Shake starts off, since nothing was stored for it, so this click turns it on and sends
        // the start action.
        main.switch(R.id.shake_button_switch).performClick()
        assertTrue(ServiceActions.START_SHAKE_TO_CAPTURE.toString() in startedServiceActions())

        val broadcasts = LocalBroadcastManager.getInstance(app)
        // sendBroadcastSync delivers on the calling thread, so switch states can be asserted right
        // after each send without idling. The action string and the extra key are what the
        // screen's receiver matches on.
        fun send(message: ServiceActions) = broadcasts.sendBroadcastSync(
            Intent("com.midelia.capture.screenshot.ACTION_STOP_FLOATING_BUTTON")
                .putExtra("floating_action_button_broadcast_key", message.toString())
        )
        // A closed floating button unchecks its switch, and the false flag is then saved.
        send(ServiceActions.FLOATING_ACTION_BUTTON_CLOSED)
        assertFalse(main.switch(R.id.floating_button_switch).isChecked)
        waitFor("floating flag saved") { stored("is_floating_button_enabled") == false }
        // SERVICE_EXIT unchecks the capture switch. The starts drained below must include hiding
        // the button and stopping the service, in any order and among any others.
        send(ServiceActions.SERVICE_EXIT)
        assertFalse(main.switch(R.id.screen_capture_switch).isChecked)
        assertTrue(startedServiceActions().containsAll(
            listOf(ServiceActions.HIDE_FLOATING_BUTTON.toString(), ServiceActions.STOP.toString())
        ))
    }

    @Test
    fun switchesSendNothingWhenServiceIsNotRunning() {
        // The service is not marked running. Each switch is clicked twice, covering both on and
        // off, and none of the service actions may be sent.
        val main = launchMain()
        main.switch(R.id.shake_button_switch).performClick()
        main.switch(R.id.shake_button_switch).performClick()
        main.switch(R.id.floating_button_switch).performClick()
        main.switch(R.id.floating_button_switch).performClick()
        val sent = startedServiceActions()
        listOf(ServiceActions.START_SHAKE_TO_CAPTURE, ServiceActions.STOP_SHAKE_TO_CAPTURE,
            ServiceActions.HIDE_FLOATING_BUTTON)
            .forEach { assertFalse(it.toString() in sent) }
    }

    @Test
    fun fileFormatAndPrefixDialogsSaveAndShowTheChoice() {
        val main = launchMain()
        // The format dialog is opened from its label rather than its value button. Row 0 of its
        // list saves "jpg".
        main.findViewById<TextView>(R.id.label_file_format).performClick()
        chooseInLatestDialog(main, 0)
        waitFor("format saved and shown") { stored("file_format") == "jpg" && main.text(R.id.file_format_button) == "JPG" }
        // A new PreferenceRepository reads the stored "jpg" back as ExportFormat.JPG.
        assertEquals(ExportFormat.JPG, PreferenceRepository(app).getExportImageParam().exportFormat)

        main.findViewById<TextView>(R.id.file_prefix_button).performClick()
        val dialog = latestDialog(main) as AlertDialog
        // The prefix dialog's text field has no known id, so it is found by walking the dialog's
        // decor view.
        val input = findEditText(dialog.window!!.decorView)
        input.setText("Holiday")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("prefix shown") { main.text(R.id.file_prefix_button) == "Holiday" }
        assertEquals("Holiday", stored("file_prefix"))
        assertEquals("Holiday", PreferenceRepository(app).getPrefixFileName())
    }

    /**
     * This is a depth-first search that returns the first EditText. A leaf that is not an EditText
     * fails the ViewGroup cast, and runCatching turns that into null. firstNotNullOf throws if no
     * child subtree holds one.
     */
    private fun findEditText(view: android.view.View): EditText =
        view as? EditText ?: (view as android.view.ViewGroup).let { group ->
            (0 until group.childCount).firstNotNullOf {
                runCatching { findEditText(group.getChildAt(it)) }.getOrNull()
            }
        }

    @Test
    fun scrollingScreenshotSwitchAsksForAccessibilityService() {
        val main = launchMain()
        main.switch(R.id.accessibility_button_switch).performClick()
        // Turning the switch on saves the flag before the dialog is answered. The positive answer
        // then opens the system accessibility settings.
        waitFor("flag saved") { stored("is_long_screenshot_enabled") == true }
        (latestDialog(main) as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(main).nextStartedActivity.action)

        // The first click turns the switch off and the second turns it on again, which brings the
        // dialog back. Answering no unchecks the switch and clears the flag.
        main.switch(R.id.accessibility_button_switch).performClick()
        main.switch(R.id.accessibility_button_switch).performClick()
        (latestDialog(main) as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(main.switch(R.id.accessibility_button_switch).isChecked)
        waitFor("flag cleared") { stored("is_long_screenshot_enabled") == false }
    }

    @Test
    fun faqRowOpensWebPageAndSettingsRowOpensSettings() {
        val main = launchMain()
        main.findViewById<TextView>(R.id.faq_button).performClick()
        idle()
        assertEquals(R.id.webViewFragment, main.navController().currentDestination?.id)
        val web = shadowOf(main.findViewById<android.webkit.WebView>(R.id.web_view))
        assertEquals("https://app-help.example/faqs.html", web.lastLoadedUrl)
        // The FAQ page also sets the action bar title.
        assertEquals(main.getString(R.string.faq_s), main.supportActionBar?.title)

        main.navController().popBackStack()
        idle()
        // The settings screen is reached here through the arrow row.
        main.findViewById<TextView>(R.id.arrow_settings_button).performClick()
        idle()
        assertEquals(R.id.settingsFragment, main.navController().currentDestination?.id)
    }

    @Test
    fun sharedLinkIsHandedToWebCrop() {
        // The shared text has spaces around the link, and the argument handed on must be trimmed.
        val send = Intent(app, MainActivity::class.java).setAction(Intent.ACTION_SEND)
            .setType("text/plain").putExtra(Intent.EXTRA_TEXT, " https://example.org/page ")
        val main = launchMain(send)
        idle()
        assertEquals(R.id.webCropFragment, main.navController().currentDestination?.id)
        assertEquals("https://example.org/page",
            main.navController().currentBackStackEntry?.arguments?.getString("urlKey"))
        // Null here shows the shared link was consumed by the navigation, not left pending.
        assertNull(main.pendingWebUrl)
    }

    @Test
    fun sharedImageIsHandedToEditor() {
        // The Uri is only passed through as the "bgUri" string argument and compared as text.
        val image = Uri.parse("content://media/external/images/media/7")
        val send = Intent(app, MainActivity::class.java).setAction(Intent.ACTION_SEND)
            .setType("image/png").putExtra(Intent.EXTRA_STREAM, image)
        val main = launchMain(send)
        idle()
        assertEquals(R.id.editorFragment, main.navController().currentDestination?.id)
        assertEquals(image.toString(),
            main.navController().currentBackStackEntry?.arguments?.getString("bgUri"))
        assertNull(main.pendingSharedUri)
    }
}
