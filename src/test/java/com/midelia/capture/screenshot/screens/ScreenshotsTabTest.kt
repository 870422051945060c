/*
 * The Screenshots tab from the app's main screen: bottom navigation to the tab, then the list of the
 * images in the app's album (under date headers), search, sort, select + delete, share, stitch and
 * the details pager with edit. The device's media store is the host stand-in MediaStoreStandIn.
 */
package com.midelia.capture.screenshot.screens

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.host.MediaStoreStandIn
import com.midelia.capture.screenshot.ui.activities.MainActivity
import com.midelia.capture.screenshot.ui.screenshot.data.models.Thumbnail
import com.midelia.capture.screenshot.ui.screenshot.presentation.screenshot_details.ScreenshotDetailsFragment
import com.midelia.capture.screenshot.ui.screenshot.presentation.screenshot_list.ScreenshotScreenFragment
import com.midelia.capture.screenshot.ui.screenshot.presentation.screenshot_list.ScreenshotsAdapter
import com.midelia.capture.screenshot.utils.saveBitmap
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Fixed screen qualifiers keep the list's layout the same on every run, and so which rows and
 * headers are on screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ScreenshotsTabTest {

    /**
     * Read anew on each use from the test application context.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var mediaStore: MediaStoreStandIn
    private lateinit var activity: MainActivity

    /**
     * Seconds since the epoch, the unit the media store's DATE_MODIFIED column takes; day is in
     * seconds to match, 86400.
     */
    private val now = System.currentTimeMillis() / 1000
    private val day = 24 * 60 * 60L

    @Before
    fun setUp() {
        // Registered in setUp, before any test opens the activity that queries the store.
        mediaStore = MediaStoreStandIn.register()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    // --- one test a job ---

    @Test
    fun listShowsTheAlbumsImagesUnderDateHeaders() {
        // saved holds the display name of the app's own save, read back from the media store.
        val saved = saveThree()
        // An image outside the app's album is not listed.
        putImage("elsewhere.png", now, 40, folder = Environment.DIRECTORY_DCIM)
        openTab()

        // The header for an older day is the date in this pattern and the default locale, so the
        // test builds it the same way from ten days back.
        val older = SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(Date((now - 10 * day) * 1000))
        // Newest first and grouped by day: the app's save today, alpha a day back, gamma ten days
        // back. The DCIM image is absent.
        assertEquals(
            listOf("# Today", saved, "# Yesterday", "alpha.png", "# $older", "gamma.png"),
            shown()
        )
        // The headers must also be on screen as text rows, not only held in the adapter.
        assertTrue(headersOnScreen().containsAll(listOf("Today", "Yesterday", older)))
        // In the grid a header takes the whole row.
        val grid = list().layoutManager as GridLayoutManager
        // Position 0 is the Today header and spans all 3 columns; position 1 is an image and takes
        // one.
        assertEquals(3, grid.spanSizeLookup.getSpanSize(0))
        assertEquals(1, grid.spanSizeLookup.getSpanSize(1))
    }

    @Test
    fun listButtonSwitchesBetweenListAndGrid() {
        saveThree()
        openTab()
        click(R.id.list_button)
        // GridLayoutManager extends LinearLayoutManager, so list mode has to be told apart by
        // excluding the grid first.
        assertTrue(list().layoutManager !is GridLayoutManager && list().layoutManager is LinearLayoutManager)
        click(R.id.grid_button)
        assertTrue(list().layoutManager is GridLayoutManager)
    }

    @Test
    fun searchShowsOnlyMatchingNames() {
        val saved = saveThree()
        openTab()
        val search = toolbar().menu.findItem(R.id.action_search)
        // The search field exists only once the action view is expanded. Passing submit false
        // leaves the query to the text-change path.
        search.expandActionView()
        (search.actionView as SearchView).setQuery("MM", false)
        // Filtering finishes off the main thread, so the test waits for the app's save to drop
        // out. Upper-case MM still matches gamma, so the match ignores case.
        waitUntil { !shown().contains(saved) }
        assertEquals(listOf("gamma.png"), images())
    }

    @Test
    fun sortByNameThenSizeReordersTheList() {
        val saved = saveThree()
        openTab()
        chooseSort(R.id.sort_name)
        waitUntil { shown().firstOrNull() == "alpha.png" }
        // Sorted by name there are no date headers, which would break the order up.
        assertEquals(listOf("alpha.png", saved, "gamma.png"), shown())
        // The sort button's label changes to the chosen sort's name.
        assertEquals(app.getString(R.string.name), text(R.id.sort_menu))

        chooseSort(R.id.sort_size)
        // Both of the first two rows are checked because alpha is also first under name order, so
        // alpha alone would not show that the size sort took effect.
        waitUntil { shown().firstOrNull() == "alpha.png" && shown()[1] == "gamma.png" }
        // The order follows the square sides saveThree gives, 10, 20 and 30 pixels, smallest
        // first.
        assertEquals(listOf("alpha.png", "gamma.png", saved), shown())
    }

    @Test
    fun selectTwoAndDeleteRemovesBothFiles() {
        saveThree()
        openTab()
        // The files are looked up before the delete, while the store still has their rows; fileOf
        // also asserts that they exist.
        val alpha = fileOf("alpha.png")
        val gamma = fileOf("gamma.png")
        longClickRow("alpha.png")
        clickRow("gamma.png")
        // The long press starts selection mode and the plain click adds a second image. The title,
        // with its two spaces, is matched exactly.
        assertEquals("2  selected", (activity as AppCompatActivity).supportActionBar?.title)

        toolbar().menu.performIdentifierAction(R.id.action_delete, 0)
        confirmDialog()
        waitUntil { images().size == 1 }

        assertFalse(alpha.exists())
        assertFalse(gamma.exists())
        // Only the app's own save is left in the store.
        assertEquals(1, imagesInStore())
        // Once selection ends, the title goes back to the app's name.
        assertEquals(app.getString(R.string.app_name), (activity as AppCompatActivity).supportActionBar?.title)
    }

    @Test
    fun shareStartsAChooserWithTheSelectedImages() {
        saveThree()
        openTab()
        longClickRow("alpha.png")
        clickRow("gamma.png")
        toolbar().menu.performIdentifierAction(R.id.action_share, 0)

        // The chooser wraps the send intent as its EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        @Suppress("DEPRECATION")
        val streams = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The streams are compared as sets, since their order is not part of the rule.
        assertEquals(setOf(uriOf("alpha.png"), uriOf("gamma.png")), streams.toSet())
    }

    @Test
    fun stitchOpensTheCollageWithTheSelectedImages() {
        saveThree()
        openTab()
        longClickRow("alpha.png")
        clickRow("gamma.png")
        toolbar().menu.performIdentifierAction(R.id.action_stitch, 0)
        // idle lets the navigation run before the back stack is read.
        idle()

        val nav = navHost().navController
        assertEquals(R.id.collagePhotoFragment, nav.currentDestination?.id)
        // The collage screen is entered through the photo selection screen, which stays beneath it
        // on the back stack.
        assertEquals(R.id.selectPhotoFragment, nav.previousBackStackEntry?.destination?.id)
        @Suppress("DEPRECATION")
        val photos = nav.currentBackStackEntry!!.arguments!!.getParcelableArray("photoList")!!
        assertEquals(2, photos.size)
    }

    @Test
    fun detailsOpensAtTheTappedImageAndEditOpensTheEditorWithIt() {
        saveThree()
        openTab()
        clickRow("alpha.png")
        idle()

        assertTrue(navHost().childFragmentManager.primaryNavigationFragment is ScreenshotDetailsFragment)
        val pager = activity.findViewById<ViewPager2>(R.id.rv_screenshot_details)
        // The pager holds images only, with headers left out: the save is at 0, alpha at 1 and
        // gamma at 2.
        assertEquals(1, pager.currentItem)
        assertEquals("alpha.png", text(R.id.tv_file_name))
        // A tap on the image hides the bars, another shows them again.
        val image = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!
            .itemView.findViewById<android.widget.ImageView>(R.id.iv_screenshot)
        waitUntil { image.drawable != null } // the zoomable view takes taps once its image is loaded
        tap(image)
        // The first tap hides the bottom bar, and the second shows the top bar again.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.action_layout).visibility)
        tap(image)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.action_layout_top).visibility)

        click(R.id.edit_icon)
        val nav = navHost().navController
        assertEquals(R.id.editorFragment, nav.currentDestination?.id)
        // The editor gets alpha's content URI as a string in its bgUri argument.
        assertEquals(uriOf("alpha.png").toString(), nav.currentBackStackEntry!!.arguments!!.getString("bgUri"))
    }

    // --- rules and branches the jobs rest on ---

    @Test
    fun listLoadsOnceThePermissionIsGrantedThroughTheRequest() {
        // Access is refused before the tab opens, so the tab must ask before it loads anything.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        saveThree()
        openTab(grant = false)
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.READ_MEDIA_IMAGES))

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // 0 is PERMISSION_GRANTED. The grant is set on the application first, so a fresh
        // permission check agrees with the result.
        activity.onRequestPermissionsResult(
            request.requestCode, arrayOf(Manifest.permission.READ_MEDIA_IMAGES), intArrayOf(0)
        )
        // Three headers and three images; alpha comes at index 3, after Today, the app's save and
        // Yesterday.
        waitUntil { shown().size == 6 }
        assertEquals("alpha.png", shown()[3])
    }

    @Test
    fun deniedPermissionOffersRetryThatAsksAgain() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        openTab(grant = false)
        val first = shadowOf(activity).lastRequestedPermission
        // -1 is PERMISSION_DENIED.
        activity.onRequestPermissionsResult(
            first.requestCode, arrayOf(Manifest.permission.READ_MEDIA_IMAGES), intArrayOf(-1)
        )
        idle()
        // After a refusal the tab shows a dialog whose positive button reads Retry.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.retry), dialog.getButton(AlertDialog.BUTTON_POSITIVE).text)

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // A different request object means a second request was made, not the first one read
        // again.
        assertTrue(shadowOf(activity).lastRequestedPermission !== first)
    }

    @Test
    fun deletingAnotherAppsImageGoesThroughTheMediaStoresConsent() {
        saveThree()
        // An image owned by another package, two days old, placed in the app's album. Deleting it
        // goes through the media store's consent.
        putImage("foreign.png", now - 2 * day, 50, owner = "com.other.app")
        openTab()
        longClickRow("foreign.png")
        toolbar().menu.performIdentifierAction(R.id.action_delete, 0)
        confirmDialog()
        // The app launches an intent sender for the consent. Until it is answered, the store still
        // holds all 4 images.
        waitUntil { shadowOf(activity).lastIntentSenderRequest != null }
        assertEquals(4, imagesInStore())

        // The app asked for the consent: the system deletes on "Allow" and reports RESULT_OK.
        mediaStore.approve()
        // The result comes back under the request code of that launch.
        activity.activityResultRegistry.dispatchResult(
            shadowOf(activity).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, null
        )
        waitUntil { !shown().contains("foreign.png") }
        assertEquals(app.getString(R.string.screenshots_deleted), ShadowToast.getTextOfLatestToast())
        // Only the foreign image is gone; the app's three remain.
        assertEquals(3, imagesInStore())
    }

    @Test
    fun stitchNeedsTwoImages() {
        saveThree()
        openTab()
        longClickRow("alpha.png")
        toolbar().menu.performIdentifierAction(R.id.action_stitch, 0)
        idle()
        // With one image selected, stitch shows the minimum error and the list stays the current
        // destination.
        assertEquals(app.getString(R.string.collage_photo_minimum_error), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.screenshotScreenFragment, navHost().navController.currentDestination?.id)
    }

    @Test
    fun draggingOnFromALongPressSelectsTheImagesPassedOver() {
        // Three images a second apart, all dated today: a, b and c in that order under one header.
        putImage("a.png", now, 10)
        putImage("b.png", now - 1, 10)
        putImage("c.png", now - 2, 10)
        openTab()
        val rv = list()
        val start = rowView("a.png")
        // All events share one down time, and later events carry later event times.
        val t = SystemClock.uptimeMillis()
        val (x0, y0) = centre(start)
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0))
        // The finger stays down for 700 ms of looper time, long enough for the press to count as a
        // long press and start selection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        for (name in listOf("b.png", "c.png")) {
            // centre gives the row's middle in the list's own coordinates, the space the list's
            // touch events use.
            val (x, y) = centre(rowView(name))
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_MOVE, x, y, 0))
            // Moving within the same cell changes nothing.
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 850, MotionEvent.ACTION_MOVE, x + 2, y + 2, 0))
        }
        // Lifting back at the start cell ends the drag and keeps every row passed over.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x0, y0, 0))
        idle()

        // The adapter keeps selected items as URI strings.
        assertEquals(setOf(uriOf("a.png"), uriOf("b.png"), uriOf("c.png")).map { it.toString() }.toSet(), adapter().selectedItems)
        assertEquals("3  selected", (activity as AppCompatActivity).supportActionBar?.title)
    }

    @Test
    fun detailsDeleteRemovesTheImageAndGoesBack() {
        saveThree()
        openTab()
        val gamma = fileOf("gamma.png")
        clickRow("gamma.png")
        idle()
        // The details screen's own delete button, confirmed in its dialog.
        click(R.id.delete_button)
        confirmDialog()
        // Deleting from details returns to the list, which then drops the image.
        waitUntil { navHost().navController.currentDestination?.id == R.id.screenshotScreenFragment }
        assertFalse(gamma.exists())
        waitUntil { !shown().contains("gamma.png") }
        assertEquals(2, imagesInStore())
    }

    // --- helpers ---

    /** Three images in the app's album: one saved by the app's own save today, one from yesterday,
     * one ten days old; sizes differ so that sorting by size gives a third order. */
    private fun saveThree(): String {
        // alpha is a day old with a 10 pixel side and gamma ten days old with 20; the app's save
        // below is 30 and is dated by the save itself.
        putImage("alpha.png", now - day, 10)
        putImage("gamma.png", now - 10 * day, 20)
        var saved: String? = null
        // The app's own save path writes the third image, and its URI comes back as a string
        // through onSuccess.
        app.saveBitmap(
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888),
            onError = {}, cleanUp = {}, onSuccess = { saved = it }, filePrefix = "beta"
        )
        idle()
        // The display name is read back from the store because the app chooses it from the given
        // prefix.
        return nameOf(Uri.parse(saved ?: error("the app did not save")))
    }

    /**
     * Adds an image row through the content resolver and writes a PNG of side by side pixels into
     * it. The default folder is the app's album under Pictures, named after the app, and owner,
     * when given, marks the row as another package's.
     */
    private fun putImage(
        name: String, modified: Long, side: Int,
        folder: String = Environment.DIRECTORY_PICTURES + "/" + app.getString(R.string.app_name),
        owner: String? = null
    ): Uri {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.RELATIVE_PATH, folder)
            put(MediaStore.MediaColumns.DATE_MODIFIED, modified)
            owner?.let { put(MediaStore.MediaColumns.OWNER_PACKAGE_NAME, it) }
        }
        val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        app.contentResolver.openOutputStream(uri)!!.use {
            Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        return uri
    }

    private fun openTab(grant: Boolean = true) {
        // Access is granted before the activity is built, so the tab loads straight away.
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The tab is reached by the bottom navigation item whose id is the list destination's id.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
            .findViewById<View>(R.id.screenshotScreenFragment).performClick()
        idle()
        assertTrue(navHost().childFragmentManager.primaryNavigationFragment is ScreenshotScreenFragment)
        // Without access the list stays empty, so the wait is skipped.
        if (grant) waitUntil { shown().isNotEmpty() }
    }

    private fun navHost() =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * Returns the first Toolbar found in a depth-first walk of the window's views.
     */
    private fun toolbar(): Toolbar = findView(activity.window.decorView) { it is Toolbar } as Toolbar

    private fun list() = activity.findViewById<RecyclerView>(R.id.rv_screenshots)

    private fun adapter() = list().adapter as ScreenshotsAdapter

    /** The list as the adapter holds it: "# title" for a header, the file name for an image. */
    private fun shown(): List<String> = adapter().currentList.map {
        when (it) {
            is Thumbnail.Header -> "# " + it.title
            is Thumbnail.Image -> it.screenshot.fileName
        }
    }

    private fun images() = shown().filterNot { it.startsWith("# ") }

    private fun headersOnScreen(): List<String> {
        val rv = list()
        // Only child views that are TextViews count and image rows are other views, so the result
        // is the header titles now laid out.
        return (0 until rv.childCount).mapNotNull { (rv.getChildAt(it) as? TextView)?.text?.toString() }
    }

    private fun rowView(name: String): View {
        val position = shown().indexOf(name)
        val rv = list()
        // Scrolling and idling first makes sure a view holder is bound for the row before it is
        // read by adapter position.
        rv.scrollToPosition(position)
        idle()
        return rv.findViewHolderForAdapterPosition(position)?.itemView ?: error("$name is not on screen")
    }

    private fun clickRow(name: String) {
        rowView(name).performClick()
        idle()
    }

    private fun longClickRow(name: String) {
        rowView(name).performLongClick()
        idle()
    }

    private fun tap(view: View) {
        // A short tap at (10, 10) inside the view, 50 ms from down to up.
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        idle()
    }

    /**
     * view.left and view.top are relative to the parent, so for a list row the point is in the
     * list's coordinates.
     */
    private fun centre(view: View): Pair<Float, Float> = Pair(view.left + view.width / 2f, view.top + view.height / 2f)

    private fun chooseSort(id: Int) {
        click(R.id.sort_menu)
        // The sort button opens the fragment's context menu; picking an item reaches the fragment
        // through the activity, as the menu does.
        activity.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, org.robolectric.fakes.RoboMenuItem(id))
        idle()
    }

    private fun confirmDialog() {
        idle()
        // The most recent dialog shown is taken to be the confirmation.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Counts every image in the store, whatever its folder.
     */
    private fun imagesInStore(): Int = app.contentResolver.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null
    )!!.use { it.count }

    private fun uriOf(name: String): Uri = app.contentResolver.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns._ID),
        "${MediaStore.MediaColumns.DISPLAY_NAME} = ?", arrayOf(name), null
    )!!.use {
        assertTrue("$name is not in the media store", it.moveToFirst())
        // Builds the content URI from the row's id, the form the app's own URIs are compared
        // against.
        Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/${it.getLong(0)}")
    }

    /**
     * Returns the display name of the row the URI points to, reading the first row only.
     */
    private fun nameOf(uri: Uri): String = app.contentResolver.query(
        uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null
    )!!.use { it.moveToFirst(); it.getString(0) }

    /** The file the media store keeps for an image. */
    private fun fileOf(name: String): File {
        @Suppress("DEPRECATION")
        val file = app.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns.DATA),
            "${MediaStore.MediaColumns.DISPLAY_NAME} = ?", arrayOf(name), null
        )!!.use { it.moveToFirst(); File(it.getString(0)) }
        assertTrue(file.exists())
        return file
    }

    private fun findView(root: View, test: (View) -> Boolean): View? {
        // Pre-order search: a matching group is returned before its children are searched.
        if (test(root)) return root
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) {
            findView(root.getChildAt(i), test)?.let { return it }
        }
        return null
    }

    /**
     * Advances the main looper's clock by 400 ms and runs whatever falls due.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

    /** Loads run on the IO dispatcher and come back through the main looper. */
    private fun waitUntil(condition: () -> Boolean) {
        // Polls for up to 30 s of real time. Each round runs the main looper, checks, then sleeps
        // 20 ms so the background threads can get on.
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        // One last check after the deadline; its message carries the list as it then stands, or
        // null if the list cannot be read.
        assertTrue("condition not met; list: ${runCatching { shown() }.getOrNull()}", condition())
    }
}
