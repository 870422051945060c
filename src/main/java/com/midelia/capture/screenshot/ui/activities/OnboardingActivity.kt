/*
 * Runs a five-page onboarding pager with a dot indicator. onCreate inflates the layout, applies
 * insets, locks portrait, then wires the pager and the start button. The indicator is rebuilt
 * whenever the pager scrolls and once shortly after startup. The start button stores
 * "show_onboarding" as false and opens MainActivity.
 */
package com.midelia.capture.screenshot.ui.activities

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.databinding.ActivityOnboardingBinding
import com.midelia.capture.screenshot.databinding.PageIndicatorBinding
import com.midelia.capture.screenshot.ui.onboarding.OnboardingStep1Fragment
import com.midelia.capture.screenshot.ui.onboarding.OnboardingStep2Fragment
import com.midelia.capture.screenshot.ui.onboarding.OnboardingStep3Fragment
import com.midelia.capture.screenshot.ui.onboarding.OnboardingStep4Fragment
import com.midelia.capture.screenshot.ui.onboarding.OnboardingStep5Fragment
import com.midelia.capture.screenshot.ui.onboarding.adapter.OnboardingAdapter
import com.midelia.capture.screenshot.utils.LocaleHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OnboardingActivity : Hilt_OnboardingActivity() {
    private lateinit var binding: ActivityOnboardingBinding
    private val viewModel: MainActivityViewModel by viewModels()

    /**
     * Wraps the base context through LocaleHelper with "en" as the given language before super
     * runs, so the returned context is in place before any layout is inflated.
     */
    override fun attachBaseContext(newBase: Context) {
        val defaultLanguage = "en"
        val context = LocaleHelper.onCreate(newBase, defaultLanguage)
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding stays zero so content extends under the status bar, while left, right
            // and bottom follow the system bars.
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            insets
        }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setupSteps()
        setListeners()
    }

    private fun setupSteps() {
        val steps = listOf(
            OnboardingStep1Fragment(),
            OnboardingStep2Fragment(),
            OnboardingStep3Fragment(),
            OnboardingStep4Fragment(),
            OnboardingStep5Fragment()
        )
        // The fragments in steps are the page instances in display order, hosted through the
        // activity's fragment manager and lifecycle.
        binding.container.adapter = OnboardingAdapter(steps, supportFragmentManager, lifecycle)
        binding.container.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // This fires on every scroll frame, and position is the leftmost visible page.
                // Swiping forward from page 1 to 2 keeps dot 1 filled until the pager settles on
                // 2, while swiping back from 2 to 1 fills dot 1 at once.
                updatePageIndicator(position)
            }
        })
        // Draw the initial indicator once the pager has settled
        lifecycleScope.launch {
            delay(300)
            updatePageIndicator(0)
        }
    }

    private fun setListeners() {
        binding.getStartedButton.setOnClickListener {
            // This is the key SplashActivity reads to choose between onboarding and MainActivity;
            // finish keeps onboarding off the back stack.
            viewModel.saveBoolean(false, "show_onboarding")
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    /**
     * Clears the container and inflates five new dots, filling only index current; the count 5 is
     * written separately from the step list in setupSteps.
     */
    private fun updatePageIndicator(current: Int) {
        binding.stepIndicator.removeAllViews()
        for (i in 0 until 5) {
            // This local binding shadows the activity field, which is why the dot is added through
            // this.binding.
            val binding = PageIndicatorBinding.inflate(layoutInflater)
            val filled =
                ContextCompat.getDrawable(this, R.drawable.step_dot_filled)
            val unfilled =
                ContextCompat.getDrawable(this, R.drawable.step_dot_unfilled)
            if (i == current) {
                binding.indicatorImage.setImageDrawable(filled)
            } else {
                binding.indicatorImage.setImageDrawable(unfilled)
            }
            this.binding.stepIndicator.addView(binding.root)
        }
    }
}
