/*
 * Start launcher (not a test): runs the app under Robolectric, its host here, from SplashActivity,
 * follows the activities it starts and prints which activity and fragment show and the texts on screen.
 *   mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dapp.click=get_started_button]
 * app.click: view id names (comma-separated) clicked in turn on the screen that shows, each followed
 * by the activities it starts. A name may also be a view of the capture service's overlay windows
 * (floating_button, btn_save...): a view there without a click listener is tapped (its window gets
 * a touch down and up, as the floating button wants).
 * The host stands in for the device: overlays are allowed, the screen capture consent is granted
 * (ScreenCaptureStandIn; -Dhost.screen=<image file> is what the screen shows) and the services the
 * app starts are run, and reported running until they stop themselves (RunningServicesStandIn).
 */
package com.midelia.capture.screenshot

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.midelia.capture.screenshot.host.MediaStoreStandIn
import com.midelia.capture.screenshot.host.ScreenCaptureStandIn
import com.midelia.capture.screenshot.services.ScreenCaptureService
import com.midelia.capture.screenshot.ui.activities.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        MediaStoreStandIn.register() // the host has no media store: stubs/host stands in for it
        ShadowSettings.setCanDrawOverlays(true) // the user allowed "draw over other apps"
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        activity = follow(activity)
        show(activity)
        System.getProperty("app.click").orEmpty().split(',').filter { it.isNotBlank() }.forEach { name ->
            val id = activity.resources.getIdentifier(name.trim(), "id", activity.packageName)
            val view = activity.findViewById<View>(id)
            val overlay = overlays().firstNotNullOfOrNull { it.findViewById<View>(id) }
            println("== click $name")
            when {
                view != null -> view.performClick()
                overlay == null -> error("no view $name on screen")
                overlay.hasOnClickListeners() -> overlay.performClick()
                else -> tap(overlay.rootView)
            }
            idle()
            activity = follow(activity)
            show(activity)
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private var service: ServiceController<ScreenCaptureService>? = null

    /** Runs the service intents the app started, as the system would, in one service instance. */
    private fun runServices(context: Context) {
        while (true) {
            val intent = shadowOf(context.applicationContext as android.app.Application).nextStartedService ?: return
            val controller = service ?: Robolectric.buildService(ScreenCaptureService::class.java, intent).create()
            service = controller
            controller.withIntent(intent).startCommand(0, 1)
            if (shadowOf(controller.get()).isStoppedBySelf) service = controller.destroy().let { null }
            idle()
        }
    }

    /** The service's overlay windows (the host's window list also holds the activities' windows). */
    private fun overlays(): List<View> = service?.get()?.let {
        Shadow.extract<ShadowWindowManagerImpl>(it.getSystemService(Context.WINDOW_SERVICE) as WindowManager).views
            .filter { view -> (view.layoutParams as? WindowManager.LayoutParams)?.type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY }
    }.orEmpty()

    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, it, 10f, 10f, 0))
        }
    }

    private fun follow(from: Activity): Activity {
        var current = from
        idle()
        while (true) {
            runServices(current)
            val next: Intent = shadowOf(current).nextStartedActivity ?: return current
            val consent = (current.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager)
                .createScreenCaptureIntent().component
            if (next.component == consent) { // the system's screen capture consent: granted
                shadowOf(current).receiveResult(next, Activity.RESULT_OK, ScreenCaptureStandIn.consent())
                idle()
                continue
            }
            if (next.component == null) continue // a system screen (permission request, chooser...)
            val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            current = Robolectric.buildActivity(cls, next).setup().get()
            idle()
        }
    }

    private fun show(activity: Activity) {
        println("Activity: ${activity.javaClass.simpleName}")
        if (activity is FragmentActivity) fragments(activity.supportFragmentManager.fragments, "  ")
        val texts = mutableListOf<String>()
        collect(activity.window.decorView, texts)
        println("Texts on screen: " + texts.joinToString(" | "))
        overlays().filter { it.isShown }.forEach { println("Overlay: " + ids(it, mutableListOf()).joinToString(", ")) }
        ShadowToast.getTextOfLatestToast()?.let { println("Toast: $it") }
    }

    private fun fragments(list: List<Fragment>, indent: String) {
        list.filter { it.isVisible }.forEach {
            println("${indent}Fragment: ${it.javaClass.simpleName}")
            fragments(it.childFragmentManager.fragments, "$indent  ")
        }
    }

    private fun ids(view: View, out: MutableList<String>): List<String> {
        if (view.id ushr 24 == 0x7f) out += view.resources.getResourceEntryName(view.id)
        if (view is ViewGroup) for (i in 0 until view.childCount) ids(view.getChildAt(i), out)
        return out
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
