/*
 * The app's start: the splash routes a first run to the onboarding and later runs to
 * MainActivity with the home tab; the onboarding's dot follows the page and "get started" ends
 * it for good.
 */
package com.midelia.capture.screenshot.shell

import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.shell.ShellTestSupport.clearStore
import com.midelia.capture.screenshot.shell.ShellTestSupport.closeAll
import com.midelia.capture.screenshot.shell.ShellTestSupport.idle
import com.midelia.capture.screenshot.shell.ShellTestSupport.launch
import com.midelia.capture.screenshot.shell.ShellTestSupport.put
import com.midelia.capture.screenshot.shell.ShellTestSupport.shownFragment
import com.midelia.capture.screenshot.shell.ShellTestSupport.stored
import com.midelia.capture.screenshot.shell.ShellTestSupport.waitFor
import com.midelia.capture.screenshot.ui.activities.MainActivity
import com.midelia.capture.screenshot.ui.activities.OnboardingActivity
import com.midelia.capture.screenshot.ui.activities.SplashActivity
import com.midelia.capture.screenshot.ui.home.HomeScreenFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Decides the app's starting screen through SplashActivity and checks that choice against the
 * stored show_onboarding flag. setUp empties the store before each test and tearDown closes
 * everything after, so a flag written by one test cannot change the route the next test sees.
 * splashTarget builds a new splash on every call, so it can be called again after the flag changes
 * to see the new route.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun setUp() = clearStore()

    @After
    fun tearDown() = closeAll()

    /**
     * Builds and starts a new SplashActivity, requires that it finished itself, and returns the
     * class name of the activity it started. The !! fails the test if nothing with a component was
     * started.
     */
    private fun splashTarget(): String {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test
    fun firstRunShowsOnboardingLaterRunsMainWithHome() {
        // The store was emptied in setUp, so show_onboarding has no value yet.
        assertEquals(OnboardingActivity::class.java.name, splashTarget())

        put("show_onboarding", false)
        assertEquals(MainActivity::class.java.name, splashTarget())

        val main = launch(MainActivity::class.java)
        idle()
        val bottom = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        assertEquals(R.id.homeScreenFragment, bottom.selectedItemId)
        assertTrue(main.shownFragment() is HomeScreenFragment)
    }

    @Test
    fun onboardingDotFollowsPageAndGetStartedOpensMainForGood() {
        val activity = launch(OnboardingActivity::class.java)
        // Advances the main looper by 400 ms so the work the onboarding posts at start runs before
        // the dots are read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val dots = activity.findViewById<android.widget.LinearLayout>(R.id.step_indicator)
        val filled = ContextCompat.getColor(activity, R.color.app_blue)
        // Returns the indexes of the dots whose GradientDrawable fill is app_blue. The tests
        // expect a one-element list, so a page showing two filled dots, or none, fails. The cast
        // fails if a dot's image is not a GradientDrawable.
        fun filledDot() = (0 until dots.childCount).filter {
            val image = dots.getChildAt(it).findViewById<ImageView>(R.id.indicator_image)
            (image.drawable as GradientDrawable).color?.defaultColor == filled
        }
        assertEquals(5, dots.childCount)
        assertEquals(listOf(0), filledDot())

        // Passing false moves to page 2 without a smooth scroll, so no animation has to finish
        // before the check.
        activity.findViewById<ViewPager2>(R.id.container).setCurrentItem(2, false)
        idle()
        assertEquals(listOf(2), filledDot())

        activity.findViewById<android.view.View>(R.id.get_started_button).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        // The saved flag may appear after the click returns, so the test polls for it before
        // building a new splash.
        waitFor("show_onboarding saved") { stored("show_onboarding") == false }
        assertEquals(MainActivity::class.java.name, splashTarget())
    }
}
