/*
 * Shared steps of the editor tools tests: a photo put into the media store stand-in, the editor
 * opened on it from the main screen as the app does (Edit tab, Markup, pick the photo), a tool
 * chosen from the editor's tool bar, taps and drags on views, and waiting on the main looper.
 */
package com.midelia.capture.screenshot.editortools

import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.domain.models.GalleryPhoto
import com.midelia.capture.screenshot.host.MediaStoreStandIn
import com.midelia.capture.screenshot.ui.activities.MainActivity
import com.midelia.capture.screenshot.ui.edit.collagephoto.SelectPhotoAdapter
import com.midelia.capture.screenshot.ui.edit.collagephoto.SelectPhotoFragment
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.EditorMenu
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.MenuAction
import com.midelia.capture.screenshot.ui.edit.editor.presentation.EditorAdapter
import com.midelia.capture.screenshot.ui.edit.editor.presentation.EditorFragment
import com.midelia.capture.screenshot.utils.widgets.canvasview.CanvasView
import java.awt.image.BufferedImage
import java.time.Duration
import javax.imageio.ImageIO
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Holds one activity controller, set by openEditorOn, that each test class shares through a single
 * instance.
 */
class EditorToolsSupport {
    val app: Application = ApplicationProvider.getApplicationContext()
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    fun setUp() {
        // Must run before insertImage and openEditorOn, so the media store is registered and both
        // permissions are granted.
        MediaStoreStandIn.register()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS)
    }

    /** A PNG whose left half is red and right half blue, with a green top band of 100 px. */
    fun insertImage(w: Int, h: Int): Uri {
        val resolver = app.contentResolver
        val uri = resolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "photo_${w}x$h.png")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            }
        )!!
        val image = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until h) for (x in 0 until w) {
            // For a 1920 by 1280 image, pixel (10, 50) is green, (10, 500) red and (1500, 500)
            // blue; the split falls at x = w / 2 = 960.
            image.setRGB(x, y, if (y < 100) 0x00FF00 else if (x < w / 2) 0xFF0000 else 0x0000FF)
        }
        resolver.openOutputStream(uri)!!.use { ImageIO.write(image, "png", it) }
        return uri
    }

    /** Main screen → Edit tab → Markup → the photo: the editor shows it as its background. */
    fun openEditorOn(photo: Uri): EditorFragment {
        // setup() drives the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        activity.findViewById<View>(R.id.editScreenFragment).performClick()
        idle()
        activity.findViewById<View>(R.id.layout_markup).performClick()
        val select = waitForFragment<SelectPhotoFragment>()
        val grid = select.requireView().findViewById<RecyclerView>(R.id.rv_photo)
        // The gallery loads asynchronously, so the test waits until an item whose url equals the
        // inserted uri appears; items that are not GalleryPhoto are skipped by the safe cast.
        waitFor { (grid.adapter as SelectPhotoAdapter).currentList.any { (it as? GalleryPhoto)?.url == photo } }
        val position = (grid.adapter as SelectPhotoAdapter).currentList.indexOfFirst { (it as? GalleryPhoto)?.url == photo }
        grid.scrollToPosition(position)
        idle()
        // Tapping the photo in the grid opens the editor on it.
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val editor = waitForFragment<EditorFragment>()
        waitFor { canvas(editor).backgroundBitmap != null }
        return editor
    }

    /**
     * Looked up by id on each call, so it follows the editor's current view.
     */
    fun canvas(editor: EditorFragment): CanvasView = editor.requireView().findViewById(R.id.canvas_view)

    /** Taps the tool bar entry of [action], as the user does. */
    fun tapTool(editor: EditorFragment, action: MenuAction) {
        val menu = editor.requireView().findViewById<RecyclerView>(R.id.rv_menu)
        val list: List<EditorMenu> = (menu.adapter as EditorAdapter).currentList
        val position = list.indexOfFirst { it.action == action }
        // Scrolling first lets the entry get a bound holder even when the bar is too long to show
        // it.
        menu.scrollToPosition(position)
        idle()
        menu.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    fun drag(view: View, x0: Float, y0: Float, x1: Float, y1: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0))
        for (i in 1..5) {
            val f = i / 5f
            // Five moves at f = 0.2, 0.4, up to 1.0, 10 ms apart, so the last move already reaches
            // the end point before the up at 60 ms.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * f, y0 + (y1 - y0) * f, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y1, 0))
        idle()
    }

    inline fun <reified F : Fragment> waitForFragment(): F {
        var found: F? = null
        waitFor {
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            // NavHostFragment makes the current destination its primary navigation fragment, so
            // this is the screen now shown.
            found = host.childFragmentManager.primaryNavigationFragment as? F
            found?.view != null
        }
        return found!!
    }

    /**
     * Advances the main looper's clock by 300 ms and runs every task due in that time.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        // The condition is checked before any idling, so one already met returns at once;
        // otherwise the loop sleeps and idles until it holds, or check throws "timed out" after 20
        // seconds.
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            idle()
        }
    }
}
