package com.midelia.capture.screenshot.editorcore

import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.midelia.capture.screenshot.MainGraphDirections
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.host.MediaStoreStandIn
import com.midelia.capture.screenshot.ui.activities.MainActivity
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.MenuAction
import com.midelia.capture.screenshot.ui.edit.editor.presentation.EditorAdapter
import com.midelia.capture.screenshot.ui.edit.editor.presentation.EditorFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.draw.DrawMenuAdapter
import com.midelia.capture.screenshot.ui.edit.editor.presentation.draw.DrawType
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NativeDrawCheck {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun drawAll() {
        MediaStoreStandIn.register()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS)
        val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply { put(MediaStore.MediaColumns.DISPLAY_NAME, "w.png"); put(MediaStore.MediaColumns.MIME_TYPE, "image/png") })!!
        app.contentResolver.openOutputStream(uri)!!.use {
            val img = BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB)
            for (x in 0 until 600) for (y in 0 until 400) img.setRGB(x, y, if ((x / 50 + y / 50) % 2 == 0) 0xFFFFFF else 0xDDDDFF)
            ImageIO.write(img, "png", it)
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(MainGraphDirections.actionGlobalEditorFragment(bgUri = uri.toString()))
        idle(); idle()
        val editor = host.childFragmentManager.fragments.last() as EditorFragment
        repeat(20) { if (editor.binding.canvasView.backgroundBitmap == null) { idle(); Thread.sleep(50) } }
        val canvas = editor.binding.canvasView
        val menu = editor.binding.rvMenu
        menu.findViewHolderForAdapterPosition((menu.adapter as EditorAdapter).currentList.indexOfFirst { it.action == MenuAction.DRAW })!!.itemView.performClick()
        idle()
        val panel = editor.childFragmentManager.findFragmentById(R.id.fl_bottom)!!.requireView()
        val shapes = panel.findViewById<RecyclerView>(R.id.rv_draw_menu)
        val types = (shapes.adapter as DrawMenuAdapter).currentList
        println("NATIVE canvas=${canvas.width}x${canvas.height} bg=${canvas.backgroundBitmap!!.width}x${canvas.backgroundBitmap!!.height}")
        val cols = 4
        (types + DrawType.ERASER).forEachIndexed { i, type ->
            if (type == DrawType.ERASER) panel.findViewById<View>(R.id.iv_draw_tool_eraser).performClick()
            else { shapes.scrollToPosition(types.indexOf(type)); idle(); shapes.findViewHolderForAdapterPosition(types.indexOf(type))!!.itemView.performClick() }
            idle()
            val cw = canvas.width / cols.toFloat(); val row = i / cols; val col = i % cols
            val photoH = canvas.width * 1280f / 1920f; val photoTop = (canvas.height - photoH) / 2
            val rh = photoH / 3
            val top = photoTop + row * rh + rh * 0.15f
            val from = PointF(col * cw + cw * 0.2f, top)
            val to = PointF(col * cw + cw * 0.8f, top + rh * 0.6f)
            if (type == DrawType.ERASER) { from.set(0f, photoTop + rh * 1.5f); to.set(canvas.width.toFloat(), photoTop + rh * 1.55f) }
            drag(canvas, from, to)
            if (type == DrawType.TRIANGLE || type == DrawType.CURVE || type == DrawType.FOCUS) {
                val sel = canvas.javaClass.getDeclaredField("selectedEntity").apply { isAccessible = true }.get(canvas)
                var handle: PointF? = null
                for (y in 0 until canvas.height step 3) for (x in 0 until canvas.width step 3) {
                    val p = PointF(x.toFloat(), y.toFloat())
                    val hit = when (sel) {
                        is com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.triangle.TriangleEntity -> sel.isOnThirdPoint(p)
                        is com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.square.FocusEntity -> sel.isOnFocusPoint(p)
                        else -> false
                    }
                    if (handle == null && hit) handle = p
                }
                println("NATIVE $type handle=$handle sel=$sel")
                if (handle != null) drag(canvas, handle!!, PointF(handle!!.x + 60f, handle!!.y - 80f))
            }
            // deselect by tapping empty corner
            tap(canvas, PointF(canvas.width - 2f, 2f))
            println("NATIVE $type from=$from to=$to")
        }
        panel.findViewById<View>(R.id.iv_accept).performClick()
        idle()
        menu.findViewHolderForAdapterPosition((menu.adapter as EditorAdapter).currentList.indexOfFirst { it.action == MenuAction.TEXT })!!.itemView.performClick()
        idle()
        val input = editor.childFragmentManager.findFragmentByTag("TextInputFragment") as com.midelia.capture.screenshot.ui.edit.editor.presentation.text.TextInputDialogFragment
        input.binding.edtInput.setText("Hello editor")
        input.binding.ivActionDone.performClick()
        idle()
        val tpanel = editor.childFragmentManager.findFragmentById(R.id.fl_bottom) as com.midelia.capture.screenshot.ui.edit.editor.presentation.text.TextConfigFragment
        tpanel.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp_root).currentItem = 1
        idle(); idle()
        val border = tpanel.childFragmentManager.findFragmentByTag("f1")!!
        val types = border.requireView().findViewById<RecyclerView>(R.id.rv_border_type)
        types.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        idle()
        val screen0 = Bitmap.createBitmap(activity.window.decorView.width, activity.window.decorView.height, Bitmap.Config.ARGB_8888)
        activity.window.decorView.draw(android.graphics.Canvas(screen0))
        File("/tmp/ec/native_text_panel.png").outputStream().use { screen0.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val out = canvas.getExportBitmap()!!
        File("/tmp/ec/native_export.png").outputStream().use { out.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val screen = Bitmap.createBitmap(activity.window.decorView.width, activity.window.decorView.height, Bitmap.Config.ARGB_8888)
        activity.window.decorView.draw(android.graphics.Canvas(screen))
        File("/tmp/ec/native_screen.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        var black = 0
        for (x in 0 until out.width step 2) for (y in 0 until out.height step 2) if (out.getPixel(x, y) == Color.BLACK) black++
        println("NATIVE export=${out.width}x${out.height} blackPixels=$black")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    private fun drag(view: View, from: PointF, to: PointF) {
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from.x, from.y, 0))
        for (step in 1..10) view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16L, MotionEvent.ACTION_MOVE,
            from.x + (to.x - from.x) * step / 10, from.y + (to.y - from.y) * step / 10 + if (step in 3..7) 30f else 0f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 200L, MotionEvent.ACTION_UP, to.x, to.y, 0))
        idle()
    }
    private fun tap(view: View, at: PointF) {
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50L, MotionEvent.ACTION_UP, at.x, at.y, 0))
        idle()
    }
}
