/*
 * Shows the system splash screen and routes to onboarding or MainActivity from a stored
 * "show_onboarding" flag. The splash is held with no end condition, so it disappears only when a
 * navigate method starts the next activity and finishes this one.
 */
package com.midelia.capture.screenshot.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.midelia.capture.screenshot.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    private lateinit var splash: SplashScreen
    private val viewModel: MainActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        splash = installSplashScreen()
        super.onCreate(savedInstanceState)
        // Keep the splash visible until navigation finishes this activity
        splash.setKeepOnScreenCondition { true }
        enableEdgeToEdge()
        setContentView(R.layout.activity_splash)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                left = systemBars.left,
                top = systemBars.top,
                right = systemBars.right,
                bottom = systemBars.bottom
            )
            insets

        }
        setObservers()
    }

    private fun setObservers() {
        // Requests the flag with true as the second argument; the value arrives through
        // instantBoolean, not as a return value.
        viewModel.loadInstantBoolean("show_onboarding", true)

        lifecycleScope.launch {
            // Each emitted value starts an activity and calls finish, so a true value leads to
            // OnboardingActivity and false leads to MainActivity.
            viewModel.instantBoolean.collectLatest {
                if (it) navigateToOnboarding() else navigateToMain()
            }
        }
    }

    /**
     * finish removes the splash from the back stack, so pressing back from the next screen does
     * not return here.
     */
    fun navigateToMain() {
        startActivity(Intent(this,MainActivity::class.java))
        finish()
    }

    fun navigateToOnboarding() {
        startActivity(Intent(this, OnboardingActivity::class.java))
        finish()
    }

}
