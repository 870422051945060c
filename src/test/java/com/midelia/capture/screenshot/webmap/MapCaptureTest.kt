/*
 * Map capture, from MainActivity: edit tab > map tile. The host has a location and the
 * location permissions are granted; the map (the Play services stand-in, a placeholder showing the
 * camera position) must move to that location, and the Capture action must open the editor with
 * the map snapshot as its background.
 */
package com.midelia.capture.screenshot.webmap

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.ui.activities.MainActivity
import com.midelia.capture.screenshot.ui.base.ArgumentsVM
import com.midelia.capture.screenshot.ui.edit.editor.presentation.EditorFragment
import com.midelia.capture.screenshot.ui.edit.mapcapture.MapCaptureFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Sets location input on Robolectric's LocationManager shadow and reads the map's camera position
 * back from the TextView that openMap returns. grantLocation runs before each test. The first test
 * sets a last known location before opening the map. The second opens the map first and then
 * simulates a new fix. The capture check follows the bgBitmapKey argument of the editor's back
 * stack entry into ArgumentsVM. It then compares the snapshot's size with both the map view and
 * the editor canvas's export bitmap.
 */
@RunWith(RobolectricTestRunner::class)
class MapCaptureTest {

    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Set only by openMap, so nav, navHost and current need openMap to have run first.
     */
    private lateinit var activity: MainActivity

    @Before
    fun grantLocation() {
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    @Test
    fun mapShowsTheLocationAndCaptureOpensTheEditor() {
        shadowOf(locationManager).setLastKnownLocation(
            LocationManager.GPS_PROVIDER, location(48.85837, 2.29448)
        )
        val map = openMap()
        // The text begins with latitude and longitude at five decimal places. The failure message
        // prints the whole text.
        assertTrue(map.text.toString(), map.text.startsWith("48.85837, 2.29448"))
        assertTrue(map.text.toString(), map.text.contains("my location on"))

        shadowOf(activity).clickMenuItem(R.id.action_capture)
        idle()

        assertEquals(R.id.editorFragment, nav().currentDestination?.id)
        // The editor receives its background as the bgBitmapKey argument, the key under which the
        // snapshot is stored in the activity's ArgumentsVM.
        val key = nav().currentBackStackEntry!!.arguments!!.getString("bgBitmapKey")!!
        val snapshot = ViewModelProvider(activity)[ArgumentsVM::class.java].getArg<Bitmap>(key)!!
        // The snapshot has the map view's width and height, and the editor's export bitmap keeps
        // that same size.
        assertEquals(map.width, snapshot.width)
        assertEquals(map.height, snapshot.height)
        val background = (current() as EditorFragment).binding.canvasView.getExportBitmap()!!
        assertEquals(snapshot.width, background.width)
        assertEquals(snapshot.height, background.height)
    }

    @Test
    fun withoutALastLocationTheMapFollowsAFreshOne() {
        val map = openMap()
        // With no last known location, the map first shows 0,0. simulateLocation then delivers a
        // new fix to the location manager's listeners.
        assertTrue(map.text.toString(), map.text.startsWith("0.00000, 0.00000"))

        shadowOf(locationManager).simulateLocation(location(-33.85678, 151.2153))
        idle()
        // 151.2153 is shown as 151.21530 because the text is padded to five decimal places.
        assertTrue(map.text.toString(), map.text.startsWith("-33.85678, 151.21530"))
    }

    /** Edit tab > map tile; returns the map placeholder. */
    private fun openMap(): TextView {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId =
            R.id.editScreenFragment
        idle()
        // Clicking the tile with the id layout_pdf opens MapCaptureFragment.
        activity.findViewById<View>(R.id.layout_pdf).performClick()
        idle()
        val mapFragment = current() as MapCaptureFragment
        // The fragment in the map container has a TextView as its root view. The cast fails the
        // test otherwise.
        return mapFragment.childFragmentManager.findFragmentById(R.id.map)!!.requireView() as TextView
    }

    private fun location(latitude: Double, longitude: Double) =
        Location(LocationManager.GPS_PROVIDER).also {
            it.latitude = latitude
            it.longitude = longitude
            it.time = System.currentTimeMillis()
        }

    /** Runs the main looper for 100 ms, frames (layout passes) included. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun navHost() =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun nav(): NavController = navHost().navController

    private fun current() = navHost().childFragmentManager.primaryNavigationFragment
}
