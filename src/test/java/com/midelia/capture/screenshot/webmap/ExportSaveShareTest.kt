/*
 * Export, save & share and leaving the editor, run in the app's MainActivity: the editor is
 * opened on a photo the way the capture screens hand one over (a bitmap in ArgumentsVM, its key in
 * bgBitmapKey), then the editor's own Export action, export dialog, save & share screen and Back
 * are used. Saving goes through the media store stand-in.
 */
package com.midelia.capture.screenshot.webmap

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.midelia.capture.screenshot.MainGraphDirections
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.data.repositories.PreferenceRepository
import com.midelia.capture.screenshot.databinding.ItemShareOptBinding
import com.midelia.capture.screenshot.host.MediaStoreStandIn
import com.midelia.capture.screenshot.ui.activities.MainActivity
import com.midelia.capture.screenshot.ui.base.ArgumentsVM
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.ExportFormat
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.ExportSize
import com.midelia.capture.screenshot.ui.edit.editor.presentation.EditorFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.dialog.ExitConfirmationDialogFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.export.ExportPhotoDialogFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.export.PhotoViewDialogFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.export.SaveAndShareFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.io.ByteArrayInputStream
import java.io.File
import javax.imageio.ImageIO

/**
 * Puts every test in the same start state, built in start: MediaStoreStandIn registered,
 * MainActivity set up, and the editor shown at editorFragment over a 1600x900 photo. The helpers
 * find screens through the nav host. current returns its primary navigation fragment. editor casts
 * it, so it throws on any other screen. saveAndShare casts it safely, so it returns null there.
 * Saved images are read back through contentResolver queries: imageCount counts them and
 * newestImage picks the highest _ID. waitFor and idle run the main looper, because saving and
 * showing the result happen after a click returns.
 */
@RunWith(RobolectricTestRunner::class)
class ExportSaveShareTest {

    /**
     * The controller is kept so that a test can recreate the activity. activity calls
     * controller.get() each time, so after recreate it returns the new instance.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val activity: MainActivity get() = controller.get()

    @Before
    fun start() {
        MediaStoreStandIn.register()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // a 1600x900 photo with varied pixels, so JPEG quality changes the file size
        val photo = Bitmap.createBitmap(1600, 900, Bitmap.Config.ARGB_8888)
        // Every pixel has alpha 0xFF, so the photo is opaque. Its 24 colour bits vary with the
        // pixel's index.
        val pixels = IntArray(1600 * 900) { i -> (0xFF shl 24) or ((i * 2654435761L).toInt() and 0xFFFFFF) }
        photo.setPixels(pixels, 0, 1600, 0, 0, 1600, 900)
        // putArg stores the bitmap in the activity-scoped ArgumentsVM and returns the key that the
        // navigation passes as bgBitmapKey.
        val key = argumentsVM().putArg(EditorFragment::class, "test_photo", photo)
        nav().navigate(MainGraphDirections.actionGlobalEditorFragment(bgBitmapKey = key))
        idle()
        assertEquals(R.id.editorFragment, nav().currentDestination?.id)
    }

    @Test
    fun jpgExportFollowsSizeAndQuality() {
        // Both exports use 720p, so only quality differs between them. Back in between leaves save
        // & share for the editor, so the Export action is available again.
        val small = exportThroughDialog(50, ExportSize.S_720P, ExportFormat.JPG)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val large = exportThroughDialog(100, ExportSize.S_720P, ExportFormat.JPG)

        val smallImage = ImageIO.read(ByteArrayInputStream(small))
        // Scaling 1600x900 so the long side is 720 keeps 16:9: 900 × 720 / 1600 = 405 for the
        // short side.
        assertEquals(720, maxOf(smallImage.width, smallImage.height))
        assertEquals(405, minOf(smallImage.width, smallImage.height))
        assertTrue("q50 ${small.size} < q100 ${large.size}", small.size < large.size)
    }

    @Test
    fun pngExportGivesPng() {
        val bytes = exportThroughDialog(100, ExportSize.AUTO, ExportFormat.PNG)
        // A PNG file begins with byte 0x89 followed by the letters P, N, G. Masking with 0xFF
        // turns Kotlin's signed bytes into values from 0 to 255.
        assertEquals(listOf(0x89, 'P'.code, 'N'.code, 'G'.code), bytes.take(4).map { it.toInt() and 0xFF })
        // AUTO keeps the photo's original 1600-pixel width.
        assertEquals(1600, ImageIO.read(ByteArrayInputStream(bytes)).width)
    }

    @Test
    fun shareStartsChooserWithImage() {
        exportThroughDialog(90, ExportSize.AUTO, ExportFormat.JPG)
        // Read right after the export, so the shared stream can be compared with the image this
        // export saved.
        val saved = newestImage()
        clickShareOpt(R.string.share_opt_share)

        // Share starts an ACTION_CHOOSER intent. It wraps the ACTION_SEND intent in EXTRA_INTENT,
        // and the inner intent carries the image Uri in EXTRA_STREAM.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION")
        assertEquals(saved, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun dontShowAgainSkipsTheDialog() {
        clickExport()
        val dialog = exportDialog()!!
        // The box is ticked before OK, so the second Export below skips the dialog and goes
        // straight to save & share.
        dialog.binding.cbNotShowAgain.performClick()
        dialog.binding.btnOk.performClick()
        idle()
        assertEquals(R.id.saveAndShareFragment, nav().currentDestination?.id)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        clickExport()
        assertEquals(R.id.saveAndShareFragment, nav().currentDestination?.id)
    }

    @Test
    fun backAsksBeforeLeavingTheEditor() {
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // The confirmation is a child of the editor fragment. The destination stays editorFragment
        // until Exit is pressed.
        val confirm = editor().childFragmentManager.fragments
            .filterIsInstance<ExitConfirmationDialogFragment>().single()
        assertEquals(R.id.editorFragment, nav().currentDestination?.id)

        confirm.binding.buttonExit.performClick()
        idle()
        assertFalse(nav().currentDestination?.id == R.id.editorFragment)
    }

    @Test
    fun withoutAutoSaveATempFileIsSharedUntilSaveAndDeletedOnLeaving() {
        // With gallery saving off, the export writes only to the cache's images folder. single()
        // also requires that exactly one file is there.
        PreferenceRepository(activity).setShouldSaveToGallery(false)
        clickExport()
        exportDialog()!!.binding.btnOk.performClick()
        waitFor { saveAndShare()?.binding?.ivResultImage?.isShown == true }
        val temp = File(activity.cacheDir, "images").listFiles()!!.single()
        assertEquals(0, imageCount())

        // In this mode, the Save option is what puts the image into the media store.
        clickShareOpt(R.string.share_opt_save)
        waitFor { imageCount() == 1 }

        // Leaving save & share with Back must delete the temp file found above.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse(temp.exists())
    }

    @Test
    fun sharingToAnAppThatIsNotInstalledSaysSo() {
        exportThroughDialog(90, ExportSize.AUTO, ExportFormat.JPG)
        // like a device, the host refuses activities that no installed app has
        shadowOf(activity.application).checkActivities(true)
        clickShareOpt(R.string.share_opt_telegram)
        assertEquals("Telegram is not installed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theEnlargedImageComesBackWhenTheScreenIsRecreated() {
        exportThroughDialog(90, ExportSize.AUTO, ExportFormat.JPG)
        // The enlarged view is a PhotoViewDialogFragment child of save & share. After recreate,
        // enlargedImage looks it up again through the new activity, so the fragment must have been
        // restored and have reloaded its image.
        saveAndShare()!!.binding.ivResultImage.performClick()
        waitFor { enlargedImage()?.drawable != null }
        controller.recreate() // e.g. the device is rotated
        waitFor { enlargedImage()?.drawable != null }
    }

    /** Export action, dialog choices, OK; returns the bytes of the image saved to the gallery. */
    private fun exportThroughDialog(quality: Int, size: ExportSize, format: ExportFormat): ByteArray {
        // Counting first lets the wait below tell this export's image apart from one an earlier
        // export in the same test saved.
        val before = imageCount()
        clickExport()
        val dialog = exportDialog()!!
        // select compares spinner items with equals, so quality is matched as an Int and size and
        // format as enum values.
        select(dialog.binding.spQuality, quality)
        select(dialog.binding.spSize, size)
        select(dialog.binding.spFormat, format)
        dialog.binding.btnOk.performClick()
        idle()
        assertEquals(R.id.saveAndShareFragment, nav().currentDestination?.id)
        waitFor { imageCount() > before && saveAndShare()?.binding?.ivResultImage?.isShown == true }
        return activity.contentResolver.openInputStream(newestImage())!!.use { it.readBytes() }
    }

    private fun clickExport() {
        shadowOf(activity).clickMenuItem(R.id.action_export)
        idle()
    }

    private fun clickShareOpt(title: Int) {
        val list = saveAndShare()!!.binding.rvShareOpts
        // Measuring and laying the list out at 1080x1000 makes it bind view holders for the
        // options. A position without a holder makes the !! inside first throw.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1000)
        val text = activity.getString(title)
        val holder = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it) }
            .first { ItemShareOptBinding.bind(it!!.itemView).tvShareTitle.text == text }!!
        ItemShareOptBinding.bind(holder.itemView).llItemClickable.performClick()
        idle()
    }

    private fun select(spinner: Spinner, item: Any) {
        val adapter = spinner.adapter
        // first throws NoSuchElementException when no spinner item equals the wanted value.
        val position = (0 until adapter.count).first { adapter.getItem(it) == item }
        spinner.setSelection(position)
        idle()
    }

    private fun imageCount(): Int =
        activity.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!
            .use { it.count }

    private fun newestImage(): Uri =
        activity.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns._ID),
            null, null, "${MediaStore.MediaColumns._ID} DESC"
        )!!.use {
            // The rows are sorted by _ID descending, so the first row has the highest _ID. An
            // empty result fails this assertTrue.
            assertTrue(it.moveToFirst())
            Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it.getLong(0).toString())
        }

    private fun waitFor(condition: () -> Boolean) {
        // Polls for up to 30 seconds of wall-clock time and runs the looper each round. It throws
        // AssertionError if the condition never holds.
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met")
    }

    /** Runs the main looper for 100 ms, frames (layout passes) included. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun navHost() =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun nav(): NavController = navHost().navController

    /**
     * The nav host's primary navigation fragment is the screen the NavController currently shows.
     */
    private fun current(): Fragment? = navHost().childFragmentManager.primaryNavigationFragment

    private fun editor() = current() as EditorFragment

    private fun saveAndShare() = current() as? SaveAndShareFragment

    private fun enlargedImage() = saveAndShare()?.childFragmentManager?.fragments
        ?.filterIsInstance<PhotoViewDialogFragment>()?.singleOrNull()?.view?.findViewById<ImageView>(R.id.pv_export_image)

    /**
     * Returns null when the dialog is not shown, for example after don't show again. Callers that
     * expect the dialog use !!.
     */
    private fun exportDialog() = editor().childFragmentManager.fragments
        .filterIsInstance<ExportPhotoDialogFragment>().firstOrNull()

    private fun argumentsVM() = ViewModelProvider(activity)[ArgumentsVM::class.java]
}
