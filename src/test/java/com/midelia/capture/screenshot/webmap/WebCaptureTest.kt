/*
 * Web capture, from MainActivity: edit tab > web tile > the intro's search field > web
 * crop. The page renderer is the host's: Robolectric's WebView loads nothing, lays out no HTML and
 * keeps a 0x0 frame, so a test puts a plain view of the page's size into the WebView to stand for
 * the laid-out page and has the page-load callbacks fired. Auto-save is off, so the captured bitmap stays in
 * ArgumentsVM under the key that save & share receives.
 */
package com.midelia.capture.screenshot.webmap

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.data.repositories.PreferenceRepository
import com.midelia.capture.screenshot.host.MediaStoreStandIn
import com.midelia.capture.screenshot.ui.activities.MainActivity
import com.midelia.capture.screenshot.ui.base.ArgumentsVM
import com.midelia.capture.screenshot.ui.edit.webcapture.WebCaptureFragment
import com.midelia.capture.screenshot.ui.edit.webcapture.WebCropFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Before each test, openWebCrop registers MediaStoreStandIn, turns off saving to the gallery and
 * walks MainActivity to the web crop screen, keeping that fragment as crop. enter types text and
 * fires IME_ACTION_DONE. The address and search tests then read the URL the WebView's shadow last
 * loaded. Capture tests call loadPage first, then press a capture button. handedToSaveAndShare
 * waits for save & share and fetches the bitmap from ArgumentsVM under the bitmapKey argument.
 */
@RunWith(RobolectricTestRunner::class)
class WebCaptureTest {

    private lateinit var activity: MainActivity
    /**
     * Set once per test in openWebCrop. Every test reaches the WebView and the buttons through its
     * binding.
     */
    private lateinit var crop: WebCropFragment

    @Before
    fun openWebCrop() {
        MediaStoreStandIn.register()
        PreferenceRepository(RuntimeEnvironment.getApplication()).setShouldSaveToGallery(false)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId =
            R.id.editScreenFragment
        idle()
        activity.findViewById<View>(R.id.layout_web).performClick()
        idle()
        val intro = current() as WebCaptureFragment
        // Clicking the intro's search field does not search. It moves to WebCropFragment, the
        // screen that holds the WebView.
        intro.binding.tieSearch.performClick()
        idle()
        crop = current() as WebCropFragment
    }

    @Test
    fun addressLoadsHttpsPage() {
        enter("example.org")
        assertEquals("https://example.org", shadowOf(crop.binding.wvCrop).lastLoadedUrl)
    }

    @Test
    fun twoWordsAreSearched() {
        // Text with a space is sent to a search URL with the words percent-encoded, so the space
        // becomes %20.
        enter("red fox")
        assertEquals(
            "https://www.google.com/search?q=red%20fox",
            shadowOf(crop.binding.wvCrop).lastLoadedUrl
        )
    }

    @Test
    fun anAmpersandStaysInTheSearch() {
        // & is encoded as %26, so it stays inside the query value instead of starting a new URL
        // parameter.
        enter("salt & pepper")
        assertEquals(
            "https://www.google.com/search?q=salt%20%26%20pepper",
            shadowOf(crop.binding.wvCrop).lastLoadedUrl
        )
    }

    @Test
    fun startAndEndHereCaptureTheMarkedBand() {
        loadPage(3000)
        val web = crop.binding.wvCrop
        val viewHeight = web.height
        // Start here at scroll 400 and end here at scroll 900 mark a band from the top of the
        // first view to the bottom of the second. Its height is viewHeight + 900 − 400, for
        // example 1000 + 500 = 1500 for a 1000-pixel view.
        web.scrollTo(0, 400)
        crop.binding.btnStartHere.performClick()
        web.scrollTo(0, 900)
        crop.binding.btnEndHere.performClick()

        val bitmap = handedToSaveAndShare()
        assertEquals(viewHeight + 900 - 400, bitmap.height)
    }

    @Test
    fun wholePageCapturesThePageHeight() {
        loadPage(3000)
        // Whole page takes the full 3000-pixel height of the view that loadPage added, not only
        // the visible part.
        crop.binding.btnCaptureWholePage.performClick()

        assertEquals(3000, handedToSaveAndShare().height)
    }

    @Test
    fun copyUrlPutsTheUrlOnTheClipboard() {
        shadowOf(crop.binding.wvCrop).performSuccessfulPageLoadClientCallbacks()
        enter("example.org")
        crop.binding.ivMenu.performClick()
        idle()
        val menu = popupList()
        val copy = (0 until menu.adapter.count).first {
            menu.adapter.getItem(it).toString() == activity.getString(R.string.web_copy_url)
        }
        // Calling performItemClick with the copy row's position and id runs the popup's item
        // listener, as a tap would.
        menu.performItemClick(null, copy, menu.adapter.getItemId(copy))
        idle()

        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://example.org", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    private fun enter(text: String) {
        crop.binding.tieSearch.setText(text)
        crop.binding.tieSearch.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
    }

    /** Loads a page and stands a view of the page's height in for its laid-out content. */
    private fun loadPage(height: Int) {
        val web = crop.binding.wvCrop
        var v: View? = web
        // The child is as wide as the crop screen's root and as tall as the requested height. This
        // gives the WebView content of that size to scroll over and capture.
        web.addView(View(activity), ViewGroup.LayoutParams(crop.binding.root.width, height))
        shadowOf(web).performSuccessfulPageLoadClientCallbacks()
        enter("example.org")
    }

    private fun handedToSaveAndShare(): Bitmap {
        val deadline = System.currentTimeMillis() + 30_000
        // Polls for up to 30 seconds for save & share. On timeout, the assertEquals below reports
        // the wrong destination.
        while (nav().currentDestination?.id != R.id.saveAndShareFragment && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }
        assertEquals(R.id.saveAndShareFragment, nav().currentDestination?.id)
        // With gallery saving off, save & share receives the bitmap only as the ArgumentsVM key in
        // its bitmapKey argument.
        val key = nav().currentBackStackEntry!!.arguments!!.getString("bitmapKey")!!
        return ViewModelProvider(activity)[ArgumentsVM::class.java].getArg<Bitmap>(key)!!
    }

    /** The list of the popup menu window, the newest window the activity opened. */
    private fun popupList(): ListView {
        // Reads the window roots from WindowManagerGlobal by reflection and takes the last root
        // name as the popup's window.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val names = global.getMethod("getViewRootNames").invoke(instance) as Array<*>
        val root = global.getMethod("getRootView", String::class.java)
            .invoke(instance, names.last()) as View
        return findList(root)!!
    }

    /**
     * A depth-first search that returns the first ListView it meets, checking the view itself
     * before its children.
     */
    private fun findList(view: View): ListView? {
        if (view is ListView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findList(view.getChildAt(i))?.let { return it }
        return null
    }

    /** Runs the main looper for 100 ms, frames (layout passes) included. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))


    private fun navHost() =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun nav(): NavController = navHost().navController

    private fun current() = navHost().childFragmentManager.primaryNavigationFragment
}
