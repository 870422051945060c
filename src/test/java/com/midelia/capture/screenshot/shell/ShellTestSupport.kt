/*
 * Shared steps of the shell tests: the app's preferences DataStore (cleared before each test,
 * since the DataStore is one per process), waiting for its writes, and reaching the fragment that
 * the main navigation host shows.
 */
package com.midelia.capture.screenshot.shell

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.di.getDataStore
import com.midelia.capture.screenshot.ui.activities.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

object ShellTestSupport {
    private val store get() = getDataStore(ApplicationProvider.getApplicationContext())

    fun clearStore() {
        runBlocking { store.edit { it.clear() } }
    }

    fun put(key: String, value: Any) = runBlocking {
        store.edit {
            when (value) {
                is Boolean -> it[booleanPreferencesKey(key)] = value
                is Int -> it[intPreferencesKey(key)] = value
                else -> it[stringPreferencesKey(key)] = value.toString()
            }
        }
        Unit
    }

    fun prefs(): Preferences = runBlocking { store.data.first() }

    fun stored(key: String): Any? = prefs().asMap().entries.firstOrNull { it.key.name == key }?.value

    /** Runs the main looper (and its clock) until [condition] holds; DataStore writes run on IO. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private val launched = mutableListOf<ActivityController<*>>()

    /**
     * Starts an activity the way the launcher does and forgets what it started on its way up (the
     * notification permission request). closeAll() destroys it again: the LocalBroadcastManager is
     * one per process, so a screen left open would still receive the next test's broadcasts.
     */
    fun <A : Activity> launch(cls: Class<A>, intent: Intent? = null): A {
        val controller = Robolectric.buildActivity(cls, intent).setup()
        launched += controller
        idle()
        shadowOf(controller.get()).clearNextStartedActivities()
        return controller.get()
    }

    fun launchMain(intent: Intent? = null): MainActivity = launch(MainActivity::class.java, intent)

    fun closeAll() {
        launched.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        launched.clear()
        idle()
    }

    fun MainActivity.navController(): NavController =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    fun MainActivity.shownFragment(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.last()

    /**
     * The last dialog shown over [activity]. Screens that other test classes left open still
     * react to the shared preferences, so the last dialog of all may not be this test's.
     */
    fun latestDialog(activity: Activity): Dialog = ShadowDialog.getShownDialogs().last {
        var context: Context = it.context
        while (context !is Activity && context is ContextWrapper) context = context.baseContext
        context === activity
    }

    /** Picks an item of the latest single-choice dialog, as a tap on that row does. */
    fun chooseInLatestDialog(activity: Activity, position: Int) {
        val list: ListView = (latestDialog(activity) as AlertDialog).listView
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        idle()
    }
}
