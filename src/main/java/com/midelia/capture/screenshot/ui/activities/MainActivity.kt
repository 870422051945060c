/*
 * Hosts the main navigation graph with the bottom navigation (home, screenshots, edit). Content
 * handed to the app (a shared image or a shared link) is parked in pendingSharedUri/pendingWebUrl,
 * which the home screen reads and clears when its view is created. Intents from the capture
 * service and its notification pick the tab or open the editor/collage. Every launch counts
 * towards the in-app review prompt; on Android 13+ the notification permission is asked for.
 */
package com.midelia.capture.screenshot.ui.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.review.ReviewManagerFactory
import com.midelia.capture.screenshot.MainGraphDirections
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.data.repositories.PreferenceRepository
import com.midelia.capture.screenshot.domain.models.GalleryPhoto
import com.midelia.capture.screenshot.ui.setting.ScreenOrientation
import com.midelia.capture.screenshot.utils.Constants
import com.midelia.capture.screenshot.utils.LocaleHelper
import com.midelia.capture.screenshot.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var prefs: PreferenceRepository

    private val viewModel: MainActivityViewModel by viewModels()

    /** An image shared to the app (ACTION_SEND image/...), opened in the editor by home. */
    var pendingSharedUri: Uri? = null

    /** A link shared to the app (ACTION_SEND text/plain), opened in web crop by home. */
    var pendingWebUrl: String? = null

    private lateinit var navController: NavController
    private lateinit var bottomNavigation: BottomNavigationView

    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (!granted) {
                showToast(this, getString(R.string.enable_notifications_for_a_better_experience))
            }
        }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onCreate(newBase, "en"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        requestedOrientation = if (prefs.getScreenOrientation() == ScreenOrientation.LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        bottomNavigation = findViewById(R.id.bottom_navigation)
        bottomNavigation.setupWithNavController(navController)
        // The three tabs are top-level; other pages show their label and an up arrow.
        NavigationUI.setupActionBarWithNavController(
            this, navController,
            AppBarConfiguration(setOf(R.id.homeScreenFragment, R.id.screenshotScreenFragment, R.id.editScreenFragment))
        )

        // A recreated activity already handled its intent before.
        if (savedInstanceState == null) {
            handleIntent(intent)
            viewModel.incrementLaunchCount("prompt_for_review")
        }
        lifecycleScope.launch {
            viewModel.promptForReview.collect { if (it) showReview() }
        }
        askNotificationPermission()
    }

    override fun onSupportNavigateUp(): Boolean =
        navController.navigateUp() || super.onSupportNavigateUp()

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
        // Home picks the pending content up in onViewCreated, so the shown home screen is
        // replaced by a new one.
        if (pendingSharedUri != null || pendingWebUrl != null) {
            navController.navigate(
                R.id.homeScreenFragment, null,
                NavOptions.Builder().setPopUpTo(R.id.homeScreenFragment, true).build()
            )
        }
    }

    private fun handleIntent(intent: Intent?) {
        intent ?: return
        when {
            intent.action == Intent.ACTION_SEND && intent.type?.startsWith("image/") == true -> {
                @Suppress("DEPRECATION")
                pendingSharedUri = intent.getParcelableExtra(Intent.EXTRA_STREAM)
            }
            intent.action == Intent.ACTION_SEND && intent.type == "text/plain" -> {
                pendingWebUrl = intent.getStringExtra(Intent.EXTRA_TEXT)?.trim()
            }
            intent.getBooleanExtra(Constants.HOME_FROM_NOTIFICATIONS, false) ->
                bottomNavigation.selectedItemId = R.id.homeScreenFragment
            intent.getBooleanExtra(Constants.EDIT_FROM_NOTIFICATIONS, false) ->
                navController.navigate(
                    R.id.editScreenFragment, bundleOf("fromNotificationsPickPhoto" to true)
                )
            intent.hasExtra(Constants.EDIT_FROM_CAPTURED_SCREENSHOT_PATH) ->
                navController.navigate(
                    MainGraphDirections.actionGlobalEditorFragment(
                        intent.getStringExtra(Constants.EDIT_FROM_CAPTURED_SCREENSHOT_PATH)
                    )
                )
            intent.hasExtra(Constants.STITCH_FROM_CAPTURED_SCREENSHOT_PATH) -> {
                val paths =
                    intent.getStringArrayListExtra(Constants.STITCH_FROM_CAPTURED_SCREENSHOT_PATH)
                        ?: return
                navController.navigate(
                    MainGraphDirections.actionGlobalCollageFragment(
                        paths.map { GalleryPhoto(Uri.parse(it)) }.toTypedArray(),
                        isVertical = intent.getBooleanExtra(
                            Constants.STITCH_FROM_CAPTURED_SCREENSHOT_ORIENTATION, true
                        )
                    )
                )
            }
        }
    }

    private fun showReview() {
        val reviewManager = ReviewManagerFactory.create(this)
        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                reviewManager.launchReviewFlow(this, request.result)
            }
        }
    }

    private fun askNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}
