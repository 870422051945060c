/*
 * Start launcher (not a test): runs the app under Robolectric, its host here, from SplashActivity,
 * follows the activities it starts and prints which activity and fragment show and the texts on screen.
 *   mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dapp.click=get_started_button]
 * app.click: view id names (comma-separated) clicked in turn on the screen that shows, each followed
 * by the activities it starts.
 */
package com.midelia.capture.screenshot

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.midelia.capture.screenshot.host.MediaStoreStandIn
import com.midelia.capture.screenshot.ui.activities.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        MediaStoreStandIn.register() // the host has no media store: stubs/host stands in for it
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        activity = follow(activity)
        show(activity)
        System.getProperty("app.click").orEmpty().split(',').filter { it.isNotBlank() }.forEach { name ->
            val id = activity.resources.getIdentifier(name.trim(), "id", activity.packageName)
            val view = activity.findViewById<View>(id) ?: error("no view $name on screen")
            println("== click $name")
            view.performClick()
            idle()
            activity = follow(activity)
            show(activity)
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun follow(from: Activity): Activity {
        var current = from
        idle()
        while (true) {
            val next: Intent = shadowOf(current).nextStartedActivity ?: return current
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
    }

    private fun fragments(list: List<Fragment>, indent: String) {
        list.filter { it.isVisible }.forEach {
            println("${indent}Fragment: ${it.javaClass.simpleName}")
            fragments(it.childFragmentManager.fragments, "$indent  ")
        }
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
