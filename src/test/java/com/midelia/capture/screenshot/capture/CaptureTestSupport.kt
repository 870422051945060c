/*
 * Shared steps of the capture tests. The host delivers no started service by itself, so
 * CaptureSession plays the system's part: each intent the app starts goes to one
 * ScreenCaptureService (created on the first), and an instance that stops itself is destroyed.
 * The device's screen capture and media store are the host stand-ins (ScreenCaptureStandIn,
 * MediaStoreStandIn); the screen shows the image file written by screenWithNoise.
 */
package com.midelia.capture.screenshot.capture

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.core.content.FileProvider
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import com.midelia.capture.screenshot.di.getDataStore
import com.midelia.capture.screenshot.host.MediaStoreStandIn
import com.midelia.capture.screenshot.host.ScreenCaptureStandIn
import com.midelia.capture.screenshot.services.ScreenCaptureService
import com.midelia.capture.screenshot.utils.ServiceActions
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.Random
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.util.ReflectionHelpers

class CaptureSession {
    val app: Application = ApplicationProvider.getApplicationContext()
    private var controller: ServiceController<ScreenCaptureService>? = null
    private var startId = 0

    /** Messages of the service's local broadcasts, in order. */
    val broadcasts = mutableListOf<String>()

    /** The running service, or null once it stopped itself. */
    val service: ScreenCaptureService? get() = controller?.get()

    init {
        MediaStoreStandIn.register()
        // FileProvider keeps the roots it read in a static cache, which still holds the data
        // directory of an earlier test.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        runBlocking { getDataStore(app).edit { it.clear() } }
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                broadcasts += intent.getStringExtra("floating_action_button_broadcast_key").orEmpty()
            }
        }, IntentFilter("com.midelia.capture.screenshot.ACTION_STOP_FLOATING_BUTTON"))
    }

    fun send(intent: Intent) {
        val c = controller ?: Robolectric.buildService(ScreenCaptureService::class.java, intent).create()
            .also { controller = it }
        c.withIntent(intent).startCommand(0, ++startId)
        if (shadowOf(c.get()).isStoppedBySelf) {
            c.destroy()
            controller = null
        }
        idle(100)
    }

    fun send(action: ServiceActions) =
        send(Intent(app, ScreenCaptureService::class.java).setAction(action.toString()))

    /** Every intent the app started for the service since the last call, in order. */
    fun deliverStartedServices() {
        while (true) send(shadowOf(app).nextStartedService ?: return)
    }

    /** START with a granted consent (as the home screen sends it), then the floating button. */
    fun start(floatingButton: Boolean = true) {
        send(ScreenCaptureService.newIntent(app, Activity.RESULT_OK, ScreenCaptureStandIn.consent(), ServiceActions.START.toString()))
        if (floatingButton) send(ServiceActions.SHOW_FLOATING_BUTTON)
        settle()
    }

    fun put(key: String, value: Any) = runBlocking {
        getDataStore(app).edit {
            if (value is Boolean) it[booleanPreferencesKey(key)] = value else it[stringPreferencesKey(key)] = value.toString()
        }
        Unit
    }

    /**
     * Waits until the DataStore has applied every edit sent so far. An edit made on the main
     * thread finishes there, so a test must not end with one pending: the next test's main looper
     * would never run it, and the DataStore (one per process) would wait for it for ever.
     */
    fun flushStore() {
        val done = CountDownLatch(1)
        Thread {
            runBlocking { getDataStore(app).edit { } }
            done.countDown()
        }.start()
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            if (done.await(10, TimeUnit.MILLISECONDS)) return
            idle(10)
        }
        fail("the DataStore did not finish its edits")
    }

    /**
     * Ends the test's session: the service is destroyed (its collectors would otherwise go on
     * running in later tests), the DataStore finishes its edits and FileProvider forgets this
     * test's data directory.
     */
    fun close() {
        controller?.destroy()
        controller = null
        flushStore()
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
    }

    /** Lets the DataStore reads (IO thread) reach the service's collectors. */
    fun settle() = repeat(20) {
        idle(20)
        Thread.sleep(10)
    }

    fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            idle(50)
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    /** The overlay windows the app has added (the host's window list also holds activities' windows). */
    fun overlays(): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE) as WindowManager).views
            .filter { (it.layoutParams as? WindowManager.LayoutParams)?.type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY }

    /** The shown overlay window holding the view with this id, or null. */
    fun overlay(id: Int): View? = overlays().firstOrNull { it.visibility == View.VISIBLE && it.findViewById<View>(id) != null }

    fun touch(view: View, action: Int, x: Float = 10f, y: Float = 10f) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    fun tap(view: View) {
        touch(view, MotionEvent.ACTION_DOWN)
        touch(view, MotionEvent.ACTION_UP)
    }

    /** Saved images (display name to file) in the media store. */
    fun savedImages(): Map<String, File> {
        val projection = arrayOf(MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA)
        val found = linkedMapOf<String, File>()
        app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null)?.use {
            while (it.moveToNext()) found[it.getString(0)] = File(it.getString(1))
        }
        return found
    }

    companion object {
        /** Makes the screen show a noisy image (so that JPEG quality matters) of the display's size. */
        fun screenWithNoise(width: Int, height: Int): File {
            val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
            val random = Random(7)
            for (x in 0 until width) for (y in 0 until height) image.setRGB(x, y, random.nextInt(0xFFFFFF))
            val file = File.createTempFile("screen", ".png").apply { deleteOnExit() }
            ImageIO.write(image, "png", file)
            System.setProperty(ScreenCaptureStandIn.SCREEN_PROPERTY, file.path)
            return file
        }
    }
}
