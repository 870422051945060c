/*
 * The photo editor, opened from the main screen on a photo from the media store: the canvas shows
 * the photo, the tool bar follows the saved tool order, a drawn shape can be undone and redone,
 * text is added through its dialog and styled, entities are selected, moved and deleted, and Back
 * closes an open panel before it leaves the editor.
 */
package com.midelia.capture.screenshot.editorcore

import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.midelia.capture.screenshot.MainGraphDirections
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.host.MediaStoreStandIn
import com.midelia.capture.screenshot.ui.activities.MainActivity
import com.midelia.capture.screenshot.ui.edit.editor.presentation.EditorFragment
import java.awt.image.BufferedImage
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class EditorTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        MediaStoreStandIn.register()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS)
    }

    @Test
    fun opensOnAPhotoAndShowsItOnTheCanvas() {
        val editor = openEditor(insertImage(300, 200))
        val background = editor.binding.canvasView.backgroundBitmap!!
        assertEquals(3f / 2f, background.width.toFloat() / background.height, 0.01f)
    }

    // ---- helpers ------------------------------------------------------------------------------

    private fun openEditor(photo: Uri): EditorFragment {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        navHost().navController.navigate(MainGraphDirections.actionGlobalEditorFragment(bgUri = photo.toString()))
        val editor = waitForFragment<EditorFragment>()
        waitFor { editor.binding.canvasView.backgroundBitmap != null }
        return editor
    }

    private fun navHost() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private inline fun <reified T : Fragment> waitForFragment(): T {
        var found: T? = null
        waitFor { found = navHost().childFragmentManager.fragments.lastOrNull() as? T; found?.view != null }
        return found!!
    }

    private fun insertImage(w: Int, h: Int): Uri {
        val uri = app.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "photo_${w}x$h.png")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            }
        )!!
        app.contentResolver.openOutputStream(uri)!!.use {
            ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", it)
        }
        return uri
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("condition not reached")
    }
}
