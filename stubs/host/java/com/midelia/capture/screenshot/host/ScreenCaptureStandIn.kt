/*
 * Stands for the device's screen capture (the system's MediaProjection service and the screen that
 * a virtual display mirrors), which the Robolectric host does not have. Host-only (tests and the
 * start launcher), never part of the app. Default graphics mode.
 *  - consent(): the data Intent that the system's consent screen returns with RESULT_OK. Its
 *    projection binder makes the real MediaProjectionManager.getMediaProjection hand out a real
 *    MediaProjection; stopping it calls the projection's onStop callbacks as the system does.
 *  - ShadowScreenProjection: a virtual display made by that projection gets one frame posted to
 *    its surface (an ImageReader's) when it is created, as a mirrored screen would.
 *  - ShadowScreenImage: every image read from an ImageReader holds the pixels of what the screen
 *    shows at the time they are read: the image file named by the system property "host.screen"
 *    (scaled to the image's size), or else a blank white screen of that size.
 * The two shadows are registered in src/test/resources/robolectric.properties ("shadows=").
 */
package com.midelia.capture.screenshot.host

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.projection.IMediaProjection
import android.media.projection.IMediaProjectionCallback
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.content.Intent
import android.view.Surface
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowImageReader
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

object ScreenCaptureStandIn {
    /** The system property naming the image file that the screen shows. */
    const val SCREEN_PROPERTY = "host.screen"

    /** The projection the system grants with a consent; onStop reaches the app's callbacks. */
    private class GrantedProjection : IMediaProjection.Default() {
        private var callback: IMediaProjectionCallback? = null

        override fun start(callback: IMediaProjectionCallback?) {
            this.callback = callback
        }

        override fun stop() {
            callback?.onStop()
            callback = null
        }

        override fun canProjectVideo() = true

        override fun isValid() = true
    }

    /** The data of a granted consent (what createScreenCaptureIntent's activity returns). */
    fun consent(): Intent {
        val binder = Binder().apply { attachInterface(GrantedProjection(), IMediaProjection.Stub.DESCRIPTOR) }
        return Intent().putExtras(Bundle().apply { putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, binder) })
    }

    /** What the screen shows now, width x height pixels. */
    fun screen(width: Int, height: Int): Bitmap {
        val file = System.getProperty(SCREEN_PROPERTY)
        val image = file?.let { BitmapFactory.decodeFile(it) }
            ?: return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        return if (image.width == width && image.height == height) image else Bitmap.createScaledBitmap(image, width, height, true)
    }
}

@Implements(MediaProjection::class)
class ShadowScreenProjection {
    @RealObject
    private lateinit var realProjection: MediaProjection

    @Implementation
    protected fun createVirtualDisplay(
        name: String, width: Int, height: Int, dpi: Int, flags: Int,
        surface: Surface?, callback: VirtualDisplay.Callback?, handler: Handler?
    ): VirtualDisplay? {
        val display = reflector(ProjectionReflector::class.java, realProjection)
            .createVirtualDisplay(name, width, height, dpi, flags, surface, callback, handler)
        // The mirrored screen's first frame.
        surface?.let { it.unlockCanvasAndPost(it.lockCanvas(null)) }
        return display
    }

    @ForType(MediaProjection::class)
    interface ProjectionReflector {
        @Direct
        fun createVirtualDisplay(
            name: String, width: Int, height: Int, dpi: Int, flags: Int,
            surface: Surface?, callback: VirtualDisplay.Callback?, handler: Handler?
        ): VirtualDisplay?
    }
}

@Implements(className = "android.media.ImageReader\$SurfaceImage")
class ShadowScreenImage : ShadowImageReader.ShadowSurfaceImage() {
    @RealObject
    private lateinit var realImage: Image

    /** One RGBA plane, built from the screen each time it is asked for. */
    @Implementation
    protected fun getPlanes(): Array<Image.Plane> {
        val width = realImage.width
        val height = realImage.height
        // In native order from the start: the plane keeps the buffer in native order, and the
        // host's bitmaps read and write whole pixels in the buffer's order.
        val buffer = ByteBuffer.allocate(width * height * 4).order(ByteOrder.nativeOrder())
        ScreenCaptureStandIn.screen(width, height).copyPixelsToBuffer(buffer)
        buffer.rewind()
        val planeClass = Class.forName("android.media.ImageReader\$SurfaceImage\$SurfacePlane")
        val plane = ReflectionHelpers.callConstructor(
            planeClass,
            ClassParameter.from(Class.forName("android.media.ImageReader\$SurfaceImage"), realImage),
            ClassParameter.from(Int::class.javaPrimitiveType, width * 4),
            ClassParameter.from(Int::class.javaPrimitiveType, 4),
            ClassParameter.from(ByteBuffer::class.java, buffer)
        ) as Image.Plane
        return arrayOf(plane)
    }
}
