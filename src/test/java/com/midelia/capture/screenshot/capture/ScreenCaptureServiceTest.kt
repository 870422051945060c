/*
 * The capture service's jobs: start from the home screen's capture switch, the floating button's
 * tap, double tap, drag onto the close target, shake, the notification's buttons, a new consent
 * through TransparentActivity, save (prefix, format, quality, exclude option), the edit and stitch
 * hand-offs to MainActivity, and STOP; plus the rule that an action without a running capture
 * leaves no service behind.
 */
package com.midelia.capture.screenshot.capture

import android.app.Activity
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.MediaActionSound
import android.media.projection.IMediaProjection
import android.media.projection.MediaProjectionManager
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.RemoteViews
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.host.ScreenCaptureStandIn
import com.midelia.capture.screenshot.services.AutoScrollAccessibilityService
import com.midelia.capture.screenshot.services.ScreenCaptureService
import com.midelia.capture.screenshot.ui.activities.MainActivity
import com.midelia.capture.screenshot.ui.activities.TransparentActivity
import com.midelia.capture.screenshot.utils.ServiceActions
import com.midelia.capture.screenshot.utils.getStatusBarHeight
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaActionSound
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSettings
import org.robolectric.util.ReflectionHelpers

/**
 * Each test gets a fresh CaptureSession in setUp, which clears the DataStore and the FileProvider
 * cache, and closes it in tearDown, so no service, pending edit or preference carries over between
 * tests.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenCaptureServiceTest {
    private lateinit var session: CaptureSession

    @Before
    fun setUp() {
        session = CaptureSession()
    }

    @After
    fun tearDown() {
        // JUnit runs @After even when an assertion failed, so the service is destroyed and pending
        // DataStore edits finish in every case.
        session.close()
        // screenWithNoise sets the image file the host screen shows through this property, so it
        // is cleared here to keep later tests from reading a stale temporary file.
        System.clearProperty("host.screen")
    }

    /**
     * CaptureSession.overlay only returns visible overlay windows, so null here means the button
     * is hidden or removed.
     */
    private fun floatingButton() = session.overlay(R.id.floating_button)

    /** A tap on the floating button: the preview opens once the double-tap window has passed. */
    private fun tapAndPreview(): View {
        // The preview does not open on the tap itself, so waitFor polls the main looper until the
        // crop view's window shows.
        session.tap(floatingButton()!!)
        session.waitFor("preview") { session.overlay(R.id.cropImageView) != null }
        // The window is looked up again because waitFor returns no value.
        return session.overlay(R.id.cropImageView)!!
    }

    /**
     * Neither tap idles the main looper, so both taps fall in the same double-tap window and no
     * preview opens in between.
     */
    private fun doubleTap() {
        val button = floatingButton()!!
        session.tap(button)
        session.tap(button)
    }

    @Test
    fun captureSwitchStartsTheServiceInTheForegroundWithTheFloatingButton() {
        // Stands for the user's "draw over other apps" permission, as AppStart sets it.
        ShadowSettings.setCanDrawOverlays(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets the activity's startup work queued on the main looper run before the switches are
        // clicked.
        session.idle(500)
        main.findViewById<SwitchCompat>(R.id.floating_button_switch).performClick()
        main.findViewById<SwitchCompat>(R.id.screen_capture_switch).performClick()
        session.idle(500)
        // The capture switch starts the consent request for a result; its component must match the
        // one MediaProjectionManager builds.
        val consent = shadowOf(main).nextStartedActivityForResult
        assertEquals(
            (main.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager).createScreenCaptureIntent().component,
            consent.intent.component
        )
        // Answers the request as a user granting consent would; the activity then starts the
        // service, which the host does not deliver by itself.
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, ScreenCaptureStandIn.consent())
        session.idle(500)
        session.deliverStartedServices()
        session.settle()

        // DataStore was cleared in the session's init, so the default notification layout, the one
        // without buttons, is expected.
        val notification = shadowOf(session.service!!).lastForegroundNotification
        assertNotNull(notification)
        assertEquals(R.layout.layout_screenshot_notification_without_buttons, notification.contentView.layoutId)
        assertNotNull(floatingButton())
    }

    @Test
    fun tapShowsThePreviewAndSaveWritesAPngOfTheScreenWithThePrefix() {
        // A 320 by 470 noise image is kept as a BufferedImage so pixels of the saved file can be
        // compared with it.
        val screen = ImageIO.read(CaptureSession.screenWithNoise(320, 470))
        session.put("file_prefix", "Shot")
        session.start()

        val preview = tapAndPreview()
        // The button window is no longer visible while the preview shows.
        assertNull("the button is hidden while the preview shows", floatingButton())
        preview.findViewById<View>(R.id.btn_save).performClick()
        session.idle(200)

        val saved = session.savedImages()
        assertEquals(1, saved.size)
        // With no file_format set the name must be the prefix, an underscore, eight digits, an
        // underscore, six digits and ".png"; the message shows the actual name on failure.
        assertTrue(saved.keys.single(), saved.keys.single().matches(Regex("Shot_\\d{8}_\\d{6}\\.png")))
        val image = ImageIO.read(saved.values.single())
        // PNG is lossless, so a corner pixel and the centre pixel (160, 235 is half of 320 by 470)
        // must match the screen exactly.
        listOf(5 to 5, 160 to 235).forEach { (x, y) -> assertEquals(screen.getRGB(x, y), image.getRGB(x, y)) }
        assertNull(session.overlay(R.id.cropImageView))
        assertNotNull("the saved shot shows in the mini preview", session.overlay(R.id.screenshot_imageview))
        assertNotNull(floatingButton())
    }

    @Test
    fun doubleTapSavesDirectlyAndAJpgAtQuality50IsSmallerThanAt100() {
        // Random noise makes the JPEG size depend on the quality setting.
        val screen = CaptureSession.screenWithNoise(320, 470)
        session.put("file_format", "jpg")
        // put stores every non-Boolean value as a string preference, so quality is given as text.
        session.put("file_quality", "100")
        session.start()

        doubleTap()
        session.waitFor("first save") { session.savedImages().size == 1 }
        assertNull("saved without the preview", session.overlay(R.id.cropImageView))
        // settle lets the new quality reach the service's collectors; without it the second save
        // could still use 100.
        session.put("file_quality", "50")
        session.settle()
        doubleTap()
        session.waitFor("second save") { session.savedImages().size == 2 }

        // Destructuring takes rows in the order the media store query returns them, read into a
        // linked map; the first row is taken as the quality-100 save.
        val (best, half) = session.savedImages().values.toList()
        assertTrue(best.name.endsWith(".jpg") && half.name.endsWith(".jpg"))
        // A width of 320 shows the full screen width was saved.
        assertEquals(320, ImageIO.read(best).width)
        assertTrue("${half.length()} < ${best.length()}", half.length() < best.length())
        assertTrue(screen.exists())
    }

    @Test
    fun captureSoundPlaysOnlyWhenTurnedOn() {
        session.start()
        doubleTap()
        session.waitFor("first save") { session.savedImages().size == 1 }
        // The DataStore was cleared, so the sound preference is off and no shutter click counts.
        assertEquals(0, ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK))

        session.put("is_sound_after_capture_enabled", true)
        session.settle()
        doubleTap()
        session.waitFor("second save") { session.savedImages().size == 2 }
        // The count is cumulative; 1 means only the second save played the sound.
        assertEquals(1, ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK))
    }

    @Test
    fun autoHideDimsTheIdleButtonAtTheSideAndLockKeepsItInPlace() {
        session.put("auto_hide_floating_button_to_side", true)
        session.start()
        val button = floatingButton()!!
        val params = button.layoutParams as WindowManager.LayoutParams
        // After 2.1 seconds idle the button must be half transparent and pushed half its width off
        // the left edge, e.g. a width of 100 gives x equal to -50.
        session.idle(2100)
        assertEquals(0.5f, params.alpha)
        assertEquals(-button.width / 2, params.x)

        session.put("lock_floating_button_position", true)
        session.settle()
        // The y before the drag; with the lock on, a 190-pixel downward move must leave it
        // unchanged.
        val y = params.y
        session.touch(button, MotionEvent.ACTION_DOWN, 10f, 10f)
        // The down event alone restores full opacity before any move.
        assertEquals("a touch wakes the button", 1f, params.alpha)
        session.touch(button, MotionEvent.ACTION_MOVE, 10f, 200f)
        session.touch(button, MotionEvent.ACTION_UP, 10f, 200f)
        session.idle(2100)
        assertEquals(y, params.y)
        // Another 2.1 seconds of idle must not dim the locked button again.
        assertEquals("locked: not hidden again", 1f, params.alpha)
    }

    @Test
    fun excludeStatusBarCutsTheSavedScreenshot() {
        session.put("exclude_options", "Exclude status bar")
        session.start()

        doubleTap()
        session.waitFor("save") { session.savedImages().size == 1 }

        val statusBar = session.app.getStatusBarHeight()
        assertTrue(statusBar > 0)
        val image = ImageIO.read(session.savedImages().values.single())
        // The saved height is the screen's 470 minus the status bar, e.g. a 24-pixel bar gives
        // 446.
        assertEquals(470 - statusBar, image.height)
    }

    @Test
    fun previewEditOpensTheEditorWithTheCapture() {
        session.start()
        val preview = tapAndPreview()

        preview.findViewById<View>(R.id.btn_edit).performClick()

        // The service itself starts MainActivity, so the started activity is read from the
        // service's shadow.
        val edit = shadowOf(session.service!!).nextStartedActivity
        assertEquals(MainActivity::class.java.name, edit.component!!.className)
        // The capture is handed over as a content URI rather than a file path.
        assertTrue(edit.getStringExtra("edit_from_captured_screenshot_path")!!.startsWith("content://"))
        assertNull(session.overlay(R.id.cropImageView))
    }

    @Test
    fun droppingTheButtonOnTheCloseTargetRemovesItAndTellsTheHomeScreen() {
        session.start()
        val button = floatingButton()!!
        // Touch coordinates are raw screen positions, so the button's screen location plus 10
        // pixels is used.
        val from = IntArray(2).also { button.getLocationOnScreen(it) }
        session.touch(button, MotionEvent.ACTION_DOWN, from[0] + 10f, from[1] + 10f)
        // The close target only appears once the drag starts, so it is looked up after the down
        // event.
        val close = session.overlay(R.id.close_btn)!!
        session.idle(50)
        val target = IntArray(2).also { close.getLocationOnScreen(it) }
        session.touch(button, MotionEvent.ACTION_MOVE, target[0] + 10f, target[1] + 10f)
        session.idle(50)
        session.touch(button, MotionEvent.ACTION_UP, target[0] + 10f, target[1] + 10f)
        session.idle(400)

        assertNull(floatingButton())
        // Exactly one message must reach the session's receiver: the closed notice.
        assertEquals(listOf(ServiceActions.FLOATING_ACTION_BUTTON_CLOSED.toString()), session.broadcasts)
    }

    @Test
    fun shakeCapturesAndSavesDirectly() {
        val sensors = shadowOf(session.app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        // An accelerometer is added so the service finds one to listen to when shake capture
        // starts.
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        sensors.addSensor(accelerometer)
        session.start()
        session.send(ServiceActions.START_SHAKE_TO_CAPTURE)

        // One reading of 30 m/s² along x, about three times gravity, stands for the shake.
        sensors.sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(30f, 0f, 0f)).build()
        )
        session.waitFor("save") { session.savedImages().size == 1 }
        assertNull(session.overlay(R.id.cropImageView))

        session.send(ServiceActions.STOP_SHAKE_TO_CAPTURE)
        // STOP_SHAKE_TO_CAPTURE must unregister the service's sensor listener.
        assertTrue(sensors.listeners.isEmpty())
    }

    /** The click targets of the notification's custom view, by view id. */
    private fun notificationClicks(): Map<Int, Intent> {
        // The notification's custom view is a RemoteViews, whose click targets are read from its
        // private action list by reflection.
        val views: RemoteViews = shadowOf(session.service!!).lastForegroundNotification.contentView
        val actions: List<Any> = ReflectionHelpers.getField(views, "mActions")
        // Only click-response actions are kept; associate keeps the last one if a view id appears
        // twice.
        return actions.filter { it.javaClass.simpleName == "SetOnClickResponse" }.associate {
            val response: Any = ReflectionHelpers.getField(it, "mResponse")
            val pending: PendingIntent = ReflectionHelpers.getField(response, "mPendingIntent")
            // Maps the view id to the intent wrapped by its PendingIntent.
            ReflectionHelpers.getField<Int>(it, "mViewId") to shadowOf(pending).savedIntent
        }
    }

    @Test
    fun notificationButtonsCaptureOpenAndExit() {
        // This preference switches the notification to the layout with buttons.
        session.put("is_show_menu_icons_enabled", true)
        session.start()
        assertEquals(
            R.layout.layout_screenshot_notification_with_buttons,
            shadowOf(session.service!!).lastForegroundNotification.contentView.layoutId
        )
        val clicks = notificationClicks()
        assertTrue(clicks.getValue(R.id.home).getBooleanExtra("home_from_notifications", false))
        assertTrue(clicks.getValue(R.id.edit).getBooleanExtra("edit_from_notifications", false))

        // The screenshot button's intent opens TransparentActivity, which starts the service;
        // deliverStartedServices then passes that intent on.
        Robolectric.buildActivity(TransparentActivity::class.java, clicks.getValue(R.id.screenshot)).setup()
        session.deliverStartedServices()
        session.waitFor("preview") { session.overlay(R.id.cropImageView) != null }

        // The exit intent goes straight to the service, which stops itself, so the session drops
        // it.
        session.send(clicks.getValue(R.id.exit))
        assertNull(session.service)
    }

    @Test
    fun anEndedProjectionAsksForANewConsentThroughTransparentActivity() {
        // START is sent by hand rather than through start() so the test keeps this consent and can
        // end its projection.
        val consent = ScreenCaptureStandIn.consent()
        session.send(ScreenCaptureService.newIntent(
            session.app, Activity.RESULT_OK, consent, ServiceActions.START.toString()))
        session.send(ServiceActions.SHOW_FLOATING_BUTTON)
        session.settle()
        // Stops the projection through its binder, as the system would end it.
        IMediaProjection.Stub.asInterface(consent.extras!!.getBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION)).stop()
        session.idle(100)

        session.tap(floatingButton()!!)
        session.idle(600)
        // With no projection left, a tap makes the service ask TransparentActivity for a new
        // consent.
        val ask = shadowOf(session.service!!).nextStartedActivity
        assertTrue(ask.getBooleanExtra("request_media_projection", false))
        val transparent = Robolectric.buildActivity(TransparentActivity::class.java, ask).setup().get()
        val request = shadowOf(transparent).nextStartedActivityForResult
        // The new consent returns to TransparentActivity, which starts the service again; the
        // preview then shows.
        shadowOf(transparent).receiveResult(request.intent, Activity.RESULT_OK, ScreenCaptureStandIn.consent())
        session.deliverStartedServices()

        session.waitFor("preview") { session.overlay(R.id.cropImageView) != null }
        assertTrue(transparent.isFinishing)
    }

    @Test
    fun stitchAddsCapturesAndDoneOpensTheCollage() {
        session.put("is_long_screenshot_enabled", true)
        session.start()
        val preview = tapAndPreview()
        preview.findViewById<View>(R.id.btn_stitch).performClick()
        session.idle(100)

        // The first stitch shows a tutorial overlay whose button must be clicked before the stitch
        // bar is used.
        session.overlay(R.id.okay_button)!!.findViewById<View>(R.id.okay_button).performClick()
        session.waitFor("tutorial dismissed") { session.overlay(R.id.okay_button) == null }
        val bar = session.overlay(R.id.btn_stitch_add)!!
        bar.findViewById<View>(R.id.btn_stitch_add).performClick()
        val strip = session.overlay(R.id.rv_screenshots)!!.findViewById<RecyclerView>(R.id.rv_screenshots)
        // The strip already holds the first capture, so two items means the add took a second one.
        session.waitFor("second capture") { strip.adapter!!.itemCount == 2 }
        bar.findViewById<View>(R.id.btn_stitch_orientation).performClick()
        bar.findViewById<View>(R.id.btn_stitch_done).performClick()

        val collage = shadowOf(session.service!!).nextStartedActivity
        assertEquals(MainActivity::class.java.name, collage.component!!.className)
        assertEquals(2, collage.getStringArrayListExtra("stitch_from_captured_screenshot_path")!!.size)
        // The default true makes a missing extra fail, so only an explicit false, set by the one
        // orientation click, passes.
        assertFalse(collage.getBooleanExtra("stitch_from_captured_screenshot_ORIENTATION", true))
        assertNull(session.overlay(R.id.btn_stitch_add))
        assertNotNull(floatingButton())
    }

    @Test
    fun semiAutoScrollScrollsWithTheAccessibilityServiceBeforeEachCapture() {
        session.put("is_long_screenshot_enabled", true)
        // Turns the auto-scroll tutorial off so no tutorial overlay blocks the bar.
        session.put("auto_scroll_tutorial", false)
        session.put("auto_scroll_options", "Semi-Auto Scroll (Scroll one at a time)")
        session.start()
        tapAndPreview().findViewById<View>(R.id.btn_stitch).performClick()
        session.idle(100)
        val bar = session.overlay(R.id.btn_stitch_add)!!
        val strip = session.overlay(R.id.rv_screenshots)!!.findViewById<RecyclerView>(R.id.rv_screenshots)

        bar.findViewById<View>(R.id.btn_stitch_add).performClick()
        val prompt = shadowOf(session.service!!).nextStartedActivity
        // With no accessibility service connected, the first add asks the user to turn it on
        // instead of capturing.
        assertTrue("no scroller yet: ask for it", prompt.getBooleanExtra("prompt_user_for_accessibility", false))
        val transparent = Robolectric.buildActivity(TransparentActivity::class.java, prompt).setup().get()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        session.idle(50)
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(transparent).nextStartedActivity.action)
        assertTrue(transparent.isFinishing)

        val scroller = Robolectric.buildService(AutoScrollAccessibilityService::class.java).create().get()
        // onServiceConnected is protected, so it is called by reflection to mark the scroller as
        // connected.
        ReflectionHelpers.callInstanceMethod<Unit>(scroller, "onServiceConnected")
        bar.findViewById<View>(R.id.btn_stitch_add).performClick()
        session.idle(50)
        // single fails unless exactly one swipe gesture was dispatched.
        val swipe = shadowOf(scroller).gesturesDispatched.single()
        assertNull("the overlays are hidden while the screen scrolls", session.overlay(R.id.btn_stitch_add))
        // The host never completes gestures, so the test reports completion; only then does the
        // capture follow.
        swipe.callback().onCompleted(swipe.description())
        session.waitFor("capture after the scroll") { strip.adapter!!.itemCount == 2 }
    }

    @Test
    fun cancellingTheAccessibilityPromptClosesTransparentActivity() {
        // TransparentActivity is started directly with the prompt extra, without a service.
        val prompt = Intent(RuntimeEnvironment.getApplication(), TransparentActivity::class.java)
            .putExtra("prompt_user_for_accessibility", true)
        val transparent = Robolectric.buildActivity(TransparentActivity::class.java, prompt).setup().get()
        // Cancelling the prompt dialog, rather than answering it, must still finish the activity.
        ShadowDialog.getLatestDialog().cancel()
        session.idle(50)
        assertTrue(transparent.isFinishing)
    }

    @Test
    fun stopRemovesTheOverlaysBroadcastsExitAndStops() {
        session.start()
        assertNotNull(floatingButton())
        val service = session.service!!

        session.send(ServiceActions.STOP)

        assertTrue(session.overlays().isEmpty())
        // STOP broadcasts the exit message once and removes every overlay window.
        assertEquals(listOf(ServiceActions.SERVICE_EXIT.toString()), session.broadcasts)
        assertTrue(shadowOf(service).isForegroundStopped)
        assertNull(session.service)
    }

    @Test
    fun anActionWithoutARunningCaptureLeavesNoServiceBehind() {
        // The intent goes to a newly created service that never got START; send destroys it once
        // it stops itself.
        session.send(ServiceActions.HIDE_FLOATING_BUTTON)

        assertNull(session.service)
        assertTrue(session.overlays().isEmpty())
        assertTrue(session.broadcasts.isEmpty())
    }
}
