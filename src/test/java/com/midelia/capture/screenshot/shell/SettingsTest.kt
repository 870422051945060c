/*
 * The settings screen, opened from the home screen's row: each row changes and saves its value,
 * shows it again when reopened, and starts what it drives (theme, locale restart, share, store,
 * mail, web page, tool order).
 */
package com.midelia.capture.screenshot.shell

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.ScreenshotExpertApplication
import com.midelia.capture.screenshot.data.repositories.PreferenceRepository
import com.midelia.capture.screenshot.shell.ShellTestSupport.chooseInLatestDialog
import com.midelia.capture.screenshot.shell.ShellTestSupport.clearStore
import com.midelia.capture.screenshot.shell.ShellTestSupport.closeAll
import com.midelia.capture.screenshot.shell.ShellTestSupport.idle
import com.midelia.capture.screenshot.shell.ShellTestSupport.launchMain
import com.midelia.capture.screenshot.shell.ShellTestSupport.navController
import com.midelia.capture.screenshot.ui.activities.MainActivity
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.ExportSize
import com.midelia.capture.screenshot.ui.setting.ScreenOrientation
import com.midelia.capture.screenshot.utils.LocaleHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app: Context = ApplicationProvider.getApplicationContext()
    /**
     * A getter builds a new repository on each use, so every check reads through the store instead
     * of one instance held for the whole test.
     */
    private val prefs get() = PreferenceRepository(app)

    @Before
    fun setUp() = clearStore()

    /** A night-mode change recreates the open activities, so it settles before they close. */
    @After
    fun tearDown() {
        // The default night mode is process-wide, so it is reset here or the next test would start
        // in the theme this one chose.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        idle()
        closeAll()
    }

    private fun openSettings(): MainActivity {
        val main = launchMain()
        main.findViewById<TextView>(R.id.settings_button).performClick()
        idle()
        assertEquals(R.id.settingsFragment, main.navController().currentDestination?.id)
        return main
    }

    /**
     * This pops back to home and enters again, so the settings views are built anew from the
     * stored values.
     */
    private fun reopen(main: MainActivity) {
        main.navController().popBackStack()
        idle()
        main.findViewById<TextView>(R.id.settings_button).performClick()
        idle()
    }

    /**
     * The click is followed by idling, so dialogs, navigation and started activities exist before
     * the next step.
     */
    private fun Activity.click(id: Int) = findViewById<android.view.View>(id).performClick().also { idle() }
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun landscapeAndAutoSaveSwitchesApplySaveAndShowAgain() {
        val main = openSettings()
        assertEquals("1.5.1", main.text(R.id.version_desc_label))
        main.click(R.id.landscape_switch)
        main.click(R.id.auto_save_switch)
        // Turning landscape on saves LANDSCAPE, but this activity's requested orientation stays
        // unspecified.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, main.requestedOrientation)
        assertEquals(ScreenOrientation.LANDSCAPE, prefs.getScreenOrientation())
        // Auto-save reads as false after one click, and the reopened switch must show it off.
        assertEquals(false, prefs.getShouldSaveToGallery())

        reopen(main)
        assertTrue(main.findViewById<SwitchCompat>(R.id.landscape_switch).isChecked)
        assertEquals(false, main.findViewById<SwitchCompat>(R.id.auto_save_switch).isChecked)
    }

    @Test
    fun themeIsAppliedAtOnceSavedAndAppliedAtStart() {
        val main = openSettings()
        main.click(R.id.layout_theme)
        // Row 2 is "Dark", which is applied at once as MODE_NIGHT_YES and saved.
        chooseInLatestDialog(main, 2)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals("Dark", prefs.getCurrentTheme())

        // After resetting the mode, rerunning the application's onCreate must read "Dark" back and
        // apply it again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        idle()
        ApplicationProvider.getApplicationContext<ScreenshotExpertApplication>().onCreate()
        idle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun languageIsSavedAndMainActivityRestartsInIt() {
        val main = openSettings()
        main.click(R.id.layout_language)
        // Row 3 is French. It is saved as "fr", shown by its native name, and MainActivity is
        // restarted in a fresh task.
        chooseInLatestDialog(main, 3)
        assertEquals("fr", prefs.getCurrentLanguage())
        assertEquals("fr", LocaleHelper.getFullLanguage(app))
        assertEquals("Français", main.text(R.id.lang_desc_label))
        val restart = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        // Each flag is tested by its own bit, since other flags may be set as well.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun imageSizeIsSavedForExport() {
        val main = openSettings()
        main.click(R.id.layout_image_size)
        // Row 3 of the size list is 1080p, stored as the export size.
        chooseInLatestDialog(main, 3)
        assertEquals(ExportSize.S_1080P, prefs.getExportImageParam().exportSize)
        assertEquals("1080p", main.text(R.id.image_size_desc_label))
    }

    @Test
    fun shareRateFeedbackMoreAppsStartOtherApps() {
        val main = openSettings()
        main.click(R.id.layout_share)
        // Share starts a chooser, with the real share intent inside EXTRA_INTENT. Its text must
        // end with this package's store link and a newline.
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=${app.packageName}\n"))

        main.click(R.id.layout_rate)
        assertEquals("market://details?id=${app.packageName}", shadowOf(main).nextStartedActivity.dataString)

        main.click(R.id.layout_feedback)
        val mail = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The feedback mail's body carries a line with the API level.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("OS API Level: "))

        main.click(R.id.layout_more_apps)
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun privacyAndToolOrderRowsOpenTheirPages() {
        val main = openSettings()
        main.click(R.id.layout_privacy)
        assertEquals(R.id.webViewFragment, main.navController().currentDestination?.id)
        assertEquals("https://app-help.example/privacy-policy.html",
            shadowOf(main.findViewById<android.webkit.WebView>(R.id.web_view)).lastLoadedUrl)

        // Popping back to settings lets the tool order row be clicked.
        main.navController().popBackStack()
        idle()
        main.click(R.id.layout_tool_order)
        assertEquals(R.id.toolsOrderFragment, main.navController().currentDestination?.id)
    }
}
