/*
 * Routes the launching intent to one of three actions and then closes itself. It can explain and
 * open accessibility settings, ask the system for screen-capture consent, or tell
 * ScreenCaptureService to take a screenshot with whatever permission the service already holds.
 * The result launcher is registered in onCreate before any branch runs, so the consent screen can
 * return its answer to handleScreenCaptureResult. That method forwards a granted result code and
 * data to the service. Every path ends in finish(), either directly, from a dialog button or from
 * the consent callback.
 */
package com.midelia.capture.screenshot.ui.activities

import android.app.AlertDialog
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.services.ScreenCaptureService
import com.midelia.capture.screenshot.utils.ServiceActions

class TransparentActivity : AppCompatActivity() {

    private val mediaProjectionManager by lazy { getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager }

    private lateinit var screenCaptureLauncher: ActivityResultLauncher<Intent>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_transparent)
        // With edge-to-edge on, the root view is padded by the system-bar insets so content is not
        // drawn under the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                left = systemBars.left,
                top = systemBars.top,
                right = systemBars.right,
                bottom = systemBars.bottom
            )
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }

        // Must be registered during onCreate, because the Activity Result API rejects registration
        // once the activity is started.
        screenCaptureLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handleScreenCaptureResult(result.resultCode, result.data)
            }

        val intentPromptUserForAccessibility = intent.getBooleanExtra("prompt_user_for_accessibility", false)
        val intentRequestNewMediaProjection = intent.getBooleanExtra("request_media_projection", false)
        // If both extras are true, the accessibility prompt wins; with neither set, the screenshot
        // is taken using the service's existing projection permission.
        when {
            intentPromptUserForAccessibility -> promptUserForAccessibilityPermission()
            intentRequestNewMediaProjection -> checkScreenCapturePermission()
            else -> captureScreenshot()
        }
    }

    private fun checkScreenCapturePermission() {
        val permissionIntent = mediaProjectionManager.createScreenCaptureIntent()
        screenCaptureLauncher.launch(permissionIntent)
    }

    private fun promptUserForAccessibilityPermission() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.accessibility_service_policy))
            .setMessage(getString(R.string.accessibility_permission_desc))
            .setPositiveButton(getString(R.string.all_ok)) { _, _ ->
                startActivity(Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS))
                // The activity closes as soon as settings open, so nothing is waiting when the
                // user comes back.
                finish()
            }
            .setNegativeButton(getString(R.string.cancel)) { _, _ -> finish() }
            .setOnCancelListener { finish() }
            .show()
    }

    private fun captureScreenshot() {
        val serviceIntent = Intent(applicationContext, ScreenCaptureService::class.java).apply {
            action = ServiceActions.CAPTURE_SCREENSHOT.toString()
        }
        startService(serviceIntent)
        // Closing right after starting the service keeps the transparent activity from staying on
        // screen over what is being captured.
        finish()
    }

    private fun captureScreenshotWithNewPermission(resultCode: Int, data: Intent) {
        val serviceIntent = ScreenCaptureService.newIntent(
            applicationContext, resultCode, data,
            ServiceActions.CAPTURE_SCREENSHOT_WITH_NEW_PERMISSION.toString(),
        )
        startService(serviceIntent)
        finish()
    }

    private fun handleScreenCaptureResult(resultCode: Int, data: Intent?) {
        when {
            // A cancelled consent or a missing data intent just closes the activity, so the
            // service is only started with a usable projection grant.
            resultCode == RESULT_OK && data != null -> captureScreenshotWithNewPermission(resultCode, data)
            else -> finish()
        }
    }

}
