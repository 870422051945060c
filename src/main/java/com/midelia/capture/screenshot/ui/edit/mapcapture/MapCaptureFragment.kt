/*
 * Shows a Google map, centres it on the user's location when permission is given, and turns a map
 * snapshot into input for the editor. Once the map is ready, location permissions are requested.
 * The result sets the my-location layer and moves the camera, using the last known location or a
 * one-shot update. The capture menu action stores the snapshot bitmap in the activity-scoped
 * ArgumentsVM and passes only its key to the editor.
 */
package com.midelia.capture.screenshot.ui.edit.mapcapture

import android.Manifest
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.databinding.FragmentMapCaptureBinding
import com.midelia.capture.screenshot.ui.base.ArgumentsVM
import com.midelia.capture.screenshot.ui.edit.editor.presentation.EditorFragment
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MapCaptureFragment : Hilt_MapCaptureFragment<FragmentMapCaptureBinding>(FragmentMapCaptureBinding::inflate),
    OnMapReadyCallback {

    private var googleMap: GoogleMap? = null
    private val argsVM by activityViewModels<ArgumentsVM>()

    /**
     * Null when the layout has no SupportMapFragment with that id, in which case the map is never
     * requested.
     */
    private val googleMapFragment by lazy {
        childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
    }

    private val locationProvider by lazy {
        LocationServices.getFusedLocationProviderClient(requireContext())
    }

    /**
     * Registered as a property so it is set up before the fragment is started, which the activity
     * result API requires.
     */
    private val requestPermissions = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (!permissions.isNullOrEmpty()) {
            // Location is usable if at least one of the requested permissions was granted
            initGoogleMap(permissions.any { it.value })
        } else {
            // An empty result, such as a cancelled request, counts as denied, so the map still
            // gets set up, just without location.
            initGoogleMap(false)
        }
    }

    /**
     * Used only for the one-shot fallback request, and removed again in onDestroyView.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            animateCameraToLocation(result.lastLocation)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        googleMapFragment?.getMapAsync(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.map_capture_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_capture -> {
                // A click that comes while the fragment is not resumed is consumed without taking
                // a snapshot.
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return true

                // The snapshot is deferred to the view's message queue, so it runs after the
                // current menu dispatch finishes.
                view?.post {
                    googleMap?.snapshot {
                        it?.let {
                            // Only the returned key goes into the navigation arguments. The bitmap
                            // stays in the shared ViewModel, and a null snapshot navigates
                            // nowhere.
                            val snapshotKey = argsVM.putArg(EditorFragment::class, "snapshot", it)
                            findNavController().navigate(
                                MapCaptureFragmentDirections.mapCaptureToEditorFragment(
                                    bgBitmapKey = snapshotKey
                                )
                            )
                        }
                    }
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // Every time the map becomes ready, both fine and coarse permissions are requested, and
        // the handler above then finishes the setup.
        requestPermissions.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the fallback update if it is still pending, so the callback can no longer move a
        // map whose view is gone.
        locationProvider.removeLocationUpdates(locationCallback)
    }

    private fun initGoogleMap(locationPermissionGranted: Boolean) {
        // If the map is not ready yet, it is requested again, and onMapReady will repeat the
        // permission request.
        if (googleMap == null) {
            googleMapFragment?.getMapAsync(this)
            return
        }

        googleMap?.isMyLocationEnabled = locationPermissionGranted
        googleMap?.uiSettings?.isZoomControlsEnabled = true
        if (locationPermissionGranted) {
            val fetchLastKnownLocation = { location: Location? ->
                animateCameraToLocation(location)
            }

            // Asks for a single update delivered on the main thread.
            val requestFreshLocation = {
                val locationRequest = LocationRequest.create().setNumUpdates(1)
                locationProvider.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    Looper.getMainLooper()
                )
            }

            locationProvider.lastLocation.addOnSuccessListener {
                // With no last location known yet, a fresh one is asked for, as when the read
                // fails.
                if (it != null) fetchLastKnownLocation(it) else requestFreshLocation()
            }.addOnFailureListener {
                requestFreshLocation()
            }
        }
    }

    private fun animateCameraToLocation(location: Location?) {
        // A null location does nothing, so the camera keeps its current position.
        location ?: return
        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(location.latitude, location.longitude),
                MAP_ZOOM_LEVEL
            )
        )
    }

    companion object {
        private const val MAP_ZOOM_LEVEL = 15.0f
    }
}
