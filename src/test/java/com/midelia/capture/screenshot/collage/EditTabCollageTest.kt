/*
 * Edit tab and stitch photos, run from the main screen's bottom navigation: markup picks one photo
 * for the editor; stitch selects photos in order (with the limit message), previews them, stacks
 * them in the collage, crops at a seam, flips the direction, reorders them and hands one image to
 * save & share. Photos come from the media store stand-in.
 */
package com.midelia.capture.screenshot.collage

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.midelia.capture.screenshot.MainGraphDirections
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.utils.Constants
import com.midelia.capture.screenshot.domain.models.GalleryPhoto
import com.midelia.capture.screenshot.host.MediaStoreStandIn
import com.midelia.capture.screenshot.ui.activities.MainActivity
import com.midelia.capture.screenshot.ui.base.ArgumentsVM
import com.midelia.capture.screenshot.ui.edit.collagephoto.CollagePhotoFragment
import com.midelia.capture.screenshot.ui.edit.collagephoto.SelectPhotoAdapter
import com.midelia.capture.screenshot.ui.edit.collagephoto.SelectPhotoFragment
import com.midelia.capture.screenshot.ui.edit.collagephoto.sort.SortPhotoFragment
import com.midelia.capture.screenshot.utils.widgets.collage.AutoCropImageView
import com.midelia.capture.screenshot.utils.widgets.collage.CropToolView
import java.awt.image.BufferedImage
import java.time.Duration
import javax.imageio.ImageIO
import com.bumptech.glide.Glide
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * Runs the whole MainActivity with its navigation graph; each test drives it only by clicks,
 * touches and the main looper, with helpers that wait for asynchronous photo loading.
 */
@RunWith(RobolectricTestRunner::class)
class EditTabCollageTest {

    /**
     * The application is used for the content resolver, the permission grants and the activity's
     * intents.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Set by openEditTab, so every test must call it, directly or through openStitch, before it
     * touches activity.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * A getter, so it always returns the activity the current controller holds.
     */
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        // Registered before any test inserts an image, since insertImage writes through the
        // content resolver to the MediaStore images URI.
        MediaStoreStandIn.register()
        // Granted up front, so the gallery and notification flows run without a permission
        // request.
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.POST_NOTIFICATIONS
        )
    }

    /** Glide outlives a test's application; its cache would hand the next test old images. */
    @After
    fun tearDown() {
        Glide.tearDown()
    }

    @Test
    fun markupPicksOnePhotoAndOpensTheEditor() {
        val photo = insertImage(300, 200)
        openEditTab()
        activity.findViewById<View>(R.id.layout_markup).performClick()
        val select = waitForFragment<SelectPhotoFragment>()
        // Photos load asynchronously, so the grid is waited on until it lists the one inserted
        // photo before it is clicked.
        waitFor { gridAdapter(select).itemCount == 1 }

        clickPhoto(select, photo)

        // One click in markup mode goes straight to the editor, with no apply step.
        waitFor { navController().currentDestination?.id == R.id.editorFragment }
        // The editor gets the chosen photo as the string form of its content URI under "bgUri".
        assertEquals(photo.toString(), navController().currentBackStackEntry!!.arguments!!.getString("bgUri"))
    }

    @Test
    fun openedFromTheNotificationItPicksAPhotoOnce() {
        insertImage(300, 200)
        openEditTab()
        // The notification's edit button (MainActivity, singleTop).
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra(Constants.EDIT_FROM_NOTIFICATIONS, true))
        // The new intent alone opens the picker, with no click on the edit tab.
        val select = waitForFragment<SelectPhotoFragment>()
        waitFor { gridAdapter(select).itemCount == 1 }
        // Single-photo mode for the editor: no strip of chosen photos.
        assertTrue(!select.requireView().findViewById<View>(R.id.rv_photo_select).isShown)

        // Back on the edit tab the picker does not open again.
        select.requireView().findViewById<View>(R.id.back_button).performClick()
        // Idled twice so any reopening of the picker after back would have happened before the
        // destination is checked.
        idle()
        idle()
        assertEquals(R.id.editScreenFragment, navController().currentDestination?.id)
    }

    @Test
    fun stitchSelectsInOrderPreviewsAndStacksThePhotos() {
        // All four photos are 400 px wide, so their heights (300, 500, 200, 600) alone tell them
        // apart once stacked.
        val photos = listOf(insertImage(400, 300), insertImage(400, 500), insertImage(400, 200), insertImage(400, 600))
        // Chosen out of grid order: the 200, 300 and 600 px photos, in that order.
        val chosen = listOf(photos[2], photos[0], photos[3])
        val select = openStitch()
        waitFor { gridAdapter(select).itemCount == 4 }

        // The click order sets the badges, so the three picks read 1, 2, 3.
        chosen.forEach { clickPhoto(select, it) }
        assertEquals(listOf("1", "2", "3"), chosen.map { badge(select, it) })
        assertEquals("Apply (3)", select.requireView().findViewById<TextView>(R.id.tv_apply).text.toString())

        // Preview shows one page per chosen photo in a pager.
        select.requireView().findViewById<View>(R.id.tv_preview).performClick()
        idle()
        val pager = activity.findViewById<ViewPager2>(R.id.vp_preview_photo)
        assertEquals(3, pager.adapter!!.itemCount)
        // The apply button is looked up on the activity, since preview is now the shown screen.
        activity.findViewById<View>(R.id.tv_apply).performClick()

        val collage = waitForCollage(3)
        // Every photo is 400 wide, so each height scales by box / 400; with a 1080 px column the
        // 200 px photo would be 540 px high.
        val box = collage.lnPhoto().width
        // Stacked top to bottom in the chosen order, each scaled to the column's width.
        assertSizes(listOf(200, 300, 600).map { scaled(it, box, 400) }, collage.photoViews().map { it.height })
        assertEquals(LinearLayout.VERTICAL, collage.lnPhoto().orientation)
    }

    @Test
    fun cropAtASeamShortensTheExportedImage() {
        // Two photos, 300 and 500 px high, both 400 wide, so there is one seam between them.
        val photos = listOf(insertImage(400, 300), insertImage(400, 500))
        val collage = openCollageWith(photos)
        val views = collage.photoViews()
        val heights = views.map { it.height }

        // The first child of the crop strip is the tool used here with the first photo's view.
        val tool = collage.requireView().findViewById<LinearLayout>(R.id.fl_crop_tool).getChildAt(0) as CropToolView
        // The first click on the crop button starts a crop; the second one, after the drag,
        // applies it.
        tool.findViewById<View>(R.id.imv_crop).performClick()
        // Drag the first photo's bottom edge up by 100 px, then apply.
        drag(views[0], views[0].width / 2f, heights[0] - 2f, -100f)
        tool.findViewById<View>(R.id.imv_crop).performClick()
        // Idled so the applied crop is laid out before the heights are read.
        idle()
        // Only the first photo loses the 100 px; the photo below keeps its height.
        assertEquals(heights[0] - 100, views[0].height)
        assertEquals(heights[1], views[1].height)

        val box = collage.lnPhoto().width
        val bitmap = exportCollage()
        // The exported height is the column's total after the crop.
        val total = heights.sum() - 100
        // The export is expected to scale the stacked side to 5000 px; e.g. heights 810 and 1350
        // in a 1080 px column give a total of 2060 and a rate of about 2.427.
        val rate = 5000f / total
        assertEquals((total * rate).toInt(), bitmap.height)
        // The width uses the same rate, so in that example 1080 becomes 2621.
        assertEquals((box * rate).toInt(), bitmap.width)
    }

    @Test
    fun doneBeforeAnyPhotoHasLoadedStaysOnTheCollage() {
        val photos = listOf(insertImage(400, 300), insertImage(400, 500))
        val select = openStitch()
        waitFor { gridAdapter(select).itemCount == 2 }
        photos.forEach { clickPhoto(select, it) }
        // Deleted after selection but before apply, so the collage opens with no photo it can
        // load.
        photos.forEach { app.contentResolver.delete(it, null, null) }
        select.requireView().findViewById<View>(R.id.tv_apply).performClick()
        waitForFragment<CollagePhotoFragment>()

        // clickMenuItem returns true only if the Done item was found and handled.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_done))
        idle()
        // With nothing loaded, Done does not navigate and the collage stays shown.
        assertEquals(R.id.collagePhotoFragment, navController().currentDestination?.id)
        // No export starts, so no loading dialog is left on screen.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun directionTogglePutsThePhotosSideBySide() {
        // Both photos are 400 px high, so side by side each width scales by the row height / 400.
        val collage = openCollageWith(listOf(insertImage(300, 400), insertImage(500, 400)))
        collage.requireView().findViewById<View>(R.id.ln_direction).performClick()
        // Waits until the flipped layout gives both photos a width.
        waitFor { collage.photoViews().size == 2 && collage.photoViews().all { it.width > 0 } }

        assertEquals(LinearLayout.HORIZONTAL, collage.lnPhoto().orientation)
        // In the horizontal layout the shared side is the row's height, so 300 and 500 scale by
        // box / 400.
        val box = collage.lnPhoto().height
        assertSizes(listOf(300, 500).map { scaled(it, box, 400) }, collage.photoViews().map { it.width })
        val bitmap = exportCollage()
        // Side by side, the export scales its width to 5000 px.
        assertEquals(5000, bitmap.width)
    }

    @Test
    fun sortReordersTheCollage() {
        // Heights 300, 500, 200 identify the photos after sorting.
        val photos = listOf(insertImage(400, 300), insertImage(400, 500), insertImage(400, 200))
        val collage = openCollageWith(photos)
        collage.requireView().findViewById<View>(R.id.ln_sort).performClick()
        idle()
        // The sort sheet is a child fragment of the collage, and exactly one must be present.
        val sort = collage.childFragmentManager.fragments.filterIsInstance<SortPhotoFragment>().single()
        val rv = sort.requireView().findViewById<RecyclerView>(R.id.rv_sort)
        idle()

        // Long-press the first photo and drag it past the last one.
        val first = rv.getChildAt(0)
        // The drag must pass the third (last) item, so its right edge sets where the moves stop.
        val last = rv.getChildAt(2)
        val y = first.top + first.height / 2f
        // Every event of the gesture shares this down time, so they form one gesture.
        val down = SystemClock.uptimeMillis()
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, first.left + 5f, y, 0))
        // Holding past the long-press timeout starts the drag before any move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        var x = first.left + 5f
        // Moves right in 20 px steps until 20 px past the last item, idling after each so the list
        // can reorder as the finger passes each item.
        while (x < last.right + 20f) {
            x += 20f
            rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0))
            idle()
        }
        // Lifting at the final x drops the item there.
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        idle()
        // Accept hands the new order back to the collage, which lays out its photos again.
        sort.requireView().findViewById<View>(R.id.iv_accept).performClick()
        waitFor { collage.photoViews().size == 3 && collage.photoViews().all { it.height > 0 } }

        val box = collage.lnPhoto().width
        // The first photo (300) has moved to the end: 500, 200, 300.
        assertSizes(listOf(500, 200, 300).map { scaled(it, box, 400) }, collage.photoViews().map { it.height })
    }

    @Test
    fun selectingMoreThanTheLimitShowsTheMessage() {
        // Eleven photos, one more than the limit of 10; widths 101..111 give each a distinct name
        // and size.
        val photos = (1..11).map { insertImage(100 + it, 100) }
        val select = openStitch()
        waitFor { gridAdapter(select).itemCount == 11 }

        // The eleventh click is refused with a toast, leaving ten chosen.
        photos.forEach { clickPhoto(select, it) }

        assertEquals("You can select up to 10 photos", ShadowToast.getTextOfLatestToast())
        assertEquals("Apply (10)", select.requireView().findViewById<TextView>(R.id.tv_apply).text.toString())
        // The refused photo shows no badge.
        assertEquals("", badge(select, photos.last()))
    }

    @Test
    fun albumFilterShowsOnlyThatAlbumsPhotos() {
        // RELATIVE_PATH sets each photo's album: two in Trips, one in Home.
        insertImage(300, 200, "Pictures/Trips")
        val home = insertImage(300, 210, "Pictures/Home")
        insertImage(300, 220, "Pictures/Trips")
        val select = openStitch()
        waitFor { gridAdapter(select).itemCount == 3 }
        val view = select.requireView()

        // Opens the album list over the grid.
        view.findViewById<View>(R.id.selected_album).performClick()
        idle()
        val albums = view.findViewById<RecyclerView>(R.id.rv_albums)
        assertTrue(albums.isShown)
        val names = albums.children.map { it.findViewById<TextView>(R.id.album_name).text.toString() }.toList()
        // The first entry is "All Media"; the rest are sorted here so the check does not depend on
        // album order.
        assertEquals(listOf("All Media", "Home", "Trips"), names.take(1) + names.drop(1).sorted())
        albums.children.first { it.findViewById<TextView>(R.id.album_name).text == "Home" }.performClick()
        idle()

        // Picking an album shows its name, hides the list and filters the grid.
        assertEquals("Home", view.findViewById<TextView>(R.id.selected_album).text.toString())
        assertTrue(!albums.isShown)
        // Only the Home photo remains in the grid.
        assertEquals(listOf(home), gridAdapter(select).currentList.map { (it as GalleryPhoto).url })
    }

    @Test
    fun preselectedPhotosAreNumberedOnceAndCanBeUnselected() {
        val photos = listOf(insertImage(400, 300), insertImage(400, 500), insertImage(400, 200))
        openEditTab()
        // As the screenshots tab does for stitch: the selection screen opened with chosen photos.
        navController().navigate(
            MainGraphDirections.actionGlobalSelectPhotoFragment(photoList = arrayOf(GalleryPhoto(photos[1]), GalleryPhoto(photos[0])))
        )
        val select = waitForFragment<SelectPhotoFragment>()
        waitFor { gridAdapter(select).itemCount == 3 }
        // The badges follow the preselected order: photos[1] is 1, photos[0] is 2, photos[2]
        // unchosen.
        assertEquals(listOf("2", "1", ""), photos.map { badge(select, it) })

        // Unselecting photos[1] renumbers the rest, so photos[0] moves from 2 to 1.
        clickPhoto(select, photos[1])
        assertEquals(listOf("1", "", ""), photos.map { badge(select, it) })
        // Selecting photos[1] again and then photos[2] gives them 2 and 3 after photos[0].
        clickPhoto(select, photos[1])
        clickPhoto(select, photos[2])
        assertEquals(listOf("1", "2", "3"), photos.map { badge(select, it) })

        // Back from the collage the selection is the same, not added again.
        select.requireView().findViewById<View>(R.id.tv_apply).performClick()
        val collage = waitForCollage(3)
        // The add button goes back to the picker with the collage's current photos.
        collage.requireView().findViewById<View>(R.id.ln_add).performClick()
        val again = waitForFragment<SelectPhotoFragment>()
        waitFor { gridAdapter(again).itemCount == 3 }
        // Still three chosen: the returning photos are not added a second time.
        assertEquals("Apply (3)", again.requireView().findViewById<TextView>(R.id.tv_apply).text.toString())
        assertEquals(listOf("1", "2", "3"), photos.map { badge(again, it) })
    }

    @Test
    fun collageNeedsTwoPhotos() {
        // A single photo, one short of the two a collage needs.
        val photo = insertImage(400, 300)
        val select = openStitch()
        waitFor { gridAdapter(select).itemCount == 1 }
        clickPhoto(select, photo)

        // Apply with one photo shows the message and does not open the collage.
        select.requireView().findViewById<View>(R.id.tv_apply).performClick()
        idle()
        assertEquals("Select at least 2 photos to stitch", ShadowToast.getTextOfLatestToast())
        // The same refusal holds when applying from the preview screen.
        select.requireView().findViewById<View>(R.id.tv_preview).performClick()
        idle()
        activity.findViewById<View>(R.id.tv_apply).performClick()
        idle()
        // The app stays on preview after the refused apply.
        assertEquals(R.id.previewPhotoFragment, navController().currentDestination?.id)
        assertEquals("Select at least 2 photos to stitch", ShadowToast.getTextOfLatestToast())
    }

    // ---- helpers ------------------------------------------------------------------------------

    private fun insertImage(w: Int, h: Int, folder: String = "Pictures"): Uri {
        // Writes through MediaStore, so the app finds the photo as it would a real one.
        val resolver = app.contentResolver
        val uri = resolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply {
                // The name carries the size, so each distinct size gives a distinct name.
                put(MediaStore.MediaColumns.DISPLAY_NAME, "photo_${w}x$h.png")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                put(MediaStore.MediaColumns.RELATIVE_PATH, folder)
            }
        )!!
        // Writes a blank PNG of exactly w×h, so only its size matters to the tests.
        resolver.openOutputStream(uri)!!.use {
            ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", it)
        }
        return uri
    }

    private fun openEditTab() {
        // setup() takes the activity through create, start and resume; the controller is kept for
        // later intents.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // The bottom navigation item has the edit destination's id, so this click selects that
        // tab.
        activity.findViewById<View>(R.id.editScreenFragment).performClick()
        idle()
        assertEquals(R.id.editScreenFragment, navController().currentDestination?.id)
    }

    private fun openStitch(): SelectPhotoFragment {
        openEditTab()
        // Stitch opens the picker in multi-select mode.
        activity.findViewById<View>(R.id.layout_stitch).performClick()
        return waitForFragment()
    }

    private fun openCollageWith(photos: List<Uri>): CollagePhotoFragment {
        val select = openStitch()
        // Waits until the grid lists every inserted photo, so each one can be clicked.
        waitFor { gridAdapter(select).itemCount == photos.size }
        // Click order is the order the collage stacks them in.
        photos.forEach { clickPhoto(select, it) }
        select.requireView().findViewById<View>(R.id.tv_apply).performClick()
        return waitForCollage(photos.size)
    }

    private fun waitForCollage(count: Int): CollagePhotoFragment {
        val collage = waitForFragment<CollagePhotoFragment>()
        // Waits until the collage has one view per photo and each has a height, so images are
        // loaded and laid out.
        waitFor { collage.photoViews().size == count && collage.photoViews().all { it.height > 0 } }
        return collage
    }

    /** Done in the options menu; returns the image handed to save & share. */
    private fun exportCollage(): Bitmap {
        // Done on the collage exports it and opens save & share.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_done))
        waitFor { navController().currentDestination?.id == R.id.saveAndShareFragment }
        // Only a key is passed in the arguments; the bitmap itself sits in the activity-scoped
        // ArgumentsVM under that key.
        val key = navController().currentBackStackEntry!!.arguments!!.getString("bitmapKey")!!
        // ViewModelProvider on the activity returns that same ArgumentsVM instance, so the lookup
        // finds the stored bitmap.
        return ViewModelProvider(activity)[ArgumentsVM::class.java].getArg(key)!!
    }

    private fun drag(view: View, x: Float, y: Float, dy: Float) {
        // All four events share one down time so they form one gesture.
        val t = SystemClock.uptimeMillis()
        // Dispatched to the view directly, so x and y are in that view's coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // Moves halfway first and then the full dy before lifting, 10 ms apart.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0))
    }

    /**
     * The nav host's controller shows the current destination and its arguments.
     */
    private fun navController() =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * Reified so the `as? F` check tests the real fragment type.
     */
    private inline fun <reified F : Fragment> waitForFragment(): F {
        var found: F? = null
        waitFor {
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            // The nav host's primary navigation fragment is the one for the current destination.
            found = host.childFragmentManager.primaryNavigationFragment as? F
            // Waits until that fragment is of type F and has a view, so callers can call
            // requireView().
            found?.view != null
        }
        return found!!
    }

    private fun gridAdapter(select: SelectPhotoFragment) =
        select.requireView().findViewById<RecyclerView>(R.id.rv_photo).adapter as SelectPhotoAdapter

    private fun gridCell(select: SelectPhotoFragment, uri: Uri): View {
        val rv = select.requireView().findViewById<RecyclerView>(R.id.rv_photo)
        // indexOfFirst gives -1 for a missing photo; then no view holder exists and the !! below
        // fails the test.
        val position = gridAdapter(select).currentList.indexOfFirst { (it as? GalleryPhoto)?.url == uri }
        // A RecyclerView only binds items near what is shown, so the photo is scrolled into view
        // before its holder is read.
        rv.scrollToPosition(position)
        idle()
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun clickPhoto(select: SelectPhotoFragment, uri: Uri) {
        gridCell(select, uri).performClick()
        idle()
    }

    private fun badge(select: SelectPhotoFragment, uri: Uri): String {
        // A hidden count means the photo is not chosen, so it is read as "".
        val count = gridCell(select, uri).findViewById<TextView>(R.id.tv_photo_count)
        return if (count.visibility == View.VISIBLE) count.text.toString() else ""
    }

    private fun CollagePhotoFragment.lnPhoto() = requireView().findViewById<LinearLayout>(R.id.ln_photo)

    /**
     * Only AutoCropImageView children of the column are counted as photos.
     */
    private fun CollagePhotoFragment.photoViews() = lnPhoto().children.filterIsInstance<AutoCropImageView>().toList()

    /** A side of a photo after the collage scales its other side from `from` to `to` pixels. */
    private fun scaled(side: Int, to: Int, from: Int) = (side * (to.toFloat() / from)).toInt()

    /** Bitmap scaling may round a side either way. */
    private fun assertSizes(expected: List<Int>, actual: List<Int>) {
        assertEquals(expected.size, actual.size)
        // Each size may differ by at most 1 px from the expected one.
        expected.zip(actual).forEach { (e, a) -> assertTrue("expected $expected but was $actual", kotlin.math.abs(e - a) <= 1) }
    }

    /**
     * Advances the main looper's clock by 300 ms, running every task due by then.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    private fun waitFor(condition: () -> Boolean) {
        // Uses a 20 s wall-clock limit, because the work waited on runs off the main thread.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            // check fails the test with "timed out" once the limit has passed.
            check(System.currentTimeMillis() < end) { "timed out" }
            // The sleep lets background loading progress before queued results are run on the main
            // looper.
            Thread.sleep(20)
            idle()
        }
    }
}
