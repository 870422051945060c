/*
 * The screen capture service. START puts it in the foreground with its notification, turns the
 * consent result into a MediaProjection that mirrors the screen into an ImageReader for the whole
 * session, and starts the preference collectors that keep the service's fields in step with the
 * saved settings. Every other action works on that session; one that arrives when no session runs
 * stops the new instance again. A capture turns the newest image of the reader into a bitmap, then
 * saves it directly (double tap, shake) or shows the full-screen preview, whose save leads to the
 * mini preview of the saved file. The stitch bar collects several captures (scrolled by hand or
 * by AutoScrollAccessibilityService) and hands them to MainActivity's collage. STOP removes every
 * overlay, ends the projection, broadcasts SERVICE_EXIT and stops the service.
 */
package com.midelia.capture.screenshot.services

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.ImageReader
import android.media.MediaActionSound
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.data.PreferencesManager
import com.midelia.capture.screenshot.databinding.LayoutAutoScrollTutorialWidgetBinding
import com.midelia.capture.screenshot.databinding.LayoutCloseButtonBinding
import com.midelia.capture.screenshot.databinding.LayoutFloatingWidgetBinding
import com.midelia.capture.screenshot.databinding.LayoutFullscreenWidgetBinding
import com.midelia.capture.screenshot.databinding.LayoutMiniScreenshotWidgetBinding
import com.midelia.capture.screenshot.databinding.LayoutPhotosWidgetBinding
import com.midelia.capture.screenshot.databinding.LayoutStitchWidgetBinding
import com.midelia.capture.screenshot.ui.activities.MainActivity
import com.midelia.capture.screenshot.ui.activities.TransparentActivity
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.ExportFormat
import com.midelia.capture.screenshot.utils.Constants
import com.midelia.capture.screenshot.utils.Enums.AutoScrollMode
import com.midelia.capture.screenshot.utils.Enums.ExcludeOptions
import com.midelia.capture.screenshot.utils.PreferencesKeys
import com.midelia.capture.screenshot.utils.ServiceActions
import com.midelia.capture.screenshot.utils.cropImage
import com.midelia.capture.screenshot.utils.deleteImage
import com.midelia.capture.screenshot.utils.getFilePathForTempImage
import com.midelia.capture.screenshot.utils.getScreenMetrics
import com.midelia.capture.screenshot.utils.getWindowType
import com.midelia.capture.screenshot.utils.hide
import com.midelia.capture.screenshot.utils.launchMainActivityToEdit
import com.midelia.capture.screenshot.utils.saveBitmap
import com.midelia.capture.screenshot.utils.sendBroadcastEvent
import com.midelia.capture.screenshot.utils.shareImageFromService
import com.midelia.capture.screenshot.utils.showCustomNotification
import com.midelia.capture.screenshot.utils.showPopupMenu
import com.theartofdev.edmodo.cropper.CropImageView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

/**
 * The main-looper handler, the image reader and projection callbacks, and the coroutine scope all
 * run on the main thread, so the fields below are read and written only from that thread.
 */
@AndroidEntryPoint
class ScreenCaptureService : Hilt_ScreenCaptureService() {

    /**
     * Its onShake is set by startSession and cleared by tearDown, so a shake after the session
     * ends does nothing.
     */
    @Inject
    lateinit var shakeListener: ShakeListener

    @Inject
    lateinit var preferencesManager: PreferencesManager

    /**
     * With a SupervisorJob, one failing collector or capture does not cancel the others; tearDown
     * cancels only the children, onDestroy cancels the scope itself.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Runs the auto-hide runnable, the projection callback and the image reader listener; tearDown
     * removes every pending callback on it.
     */
    internal val handler = Handler(Looper.getMainLooper())

    /**
     * Moves an idle floating button half off the nearest side edge and dims it; the next touch
     * restores its opacity (FloatingButtonTouchListener).
     */
    internal val hideButtonRunnable = Runnable {
        val widget = floatingWidget
        val params = floatingParams
        // Acts only on a button that is still attached, since updateViewLayout on a view the
        // window manager no longer holds would throw.
        if (widget != null && params != null && widget.parent != null) {
            val screenWidth = resources.displayMetrics.widthPixels
            // For example, with a 1080 px screen and a 120 px button at x 300, 300 + 60 < 540, so
            // x becomes -60; at x 800 it becomes 1080 - 60 = 1020.
            params.x = if (params.x + widget.width / 2 < screenWidth / 2) -widget.width / 2 else screenWidth - widget.width / 2
            params.alpha = 0.5f
            windowManager?.updateViewLayout(widget, params)
            isButtonInactive = true
        }
    }

    /**
     * These settings are written by the collectors started in startCollectors; the values here
     * apply only until each flow first emits.
     */
    internal var autoHideFloatingButton = false
    internal var lockFloatingButton = false
    internal var isButtonInactive = false
    internal var floatingWidget: View? = null
    internal var closeWidget: View? = null
    internal var windowManager: WindowManager? = null
    internal var floatingButtonColorString = ""
    /**
     * Range 0 to 255, divided by 255 into a view alpha, so 255 is fully opaque.
     */
    internal var floatingButtonOpacity = 255
    /**
     * In dp; setFloatingButtonAttributes multiplies by the display density, so 42 at density 3
     * gives 126 px.
     */
    internal var floatingButtonSize = 42
    internal var customNotificationCode = 2
    internal var selectedFileFormat = ExportFormat.PNG
    /**
     * Set in onCreate from app_name_trimmed before any save can run, then replaced by the
     * FILE_PREFIX collector.
     */
    internal lateinit var selectedFilePrefix: String
    internal var selectedFileQuality = 100
    internal var playCaptureSound = false
    internal var prefExcludeOption = ExcludeOptions.FullScreen.value
    internal var selectedScrollMode = AutoScrollMode.ManualScroll
    internal var showAutoScrollHintWidget = true
    /**
     * Decides whether the preview shows its stitch button; the IS_LONG_SCREENSHOT_ENABLED
     * collector writes it.
     */
    private var longScreenshotEnabled = false

    /**
     * Set by startSession after its first projection and cleared by tearDown; onStartCommand drops
     * every action but START while it is false.
     */
    private var isSessionRunning = false
    private var floatingBinding: LayoutFloatingWidgetBinding? = null
    private var floatingParams: WindowManager.LayoutParams? = null
    private var previewWidget: View? = null
    private var miniWidget: View? = null

    /**
     * The projection, reader, display and latest image are created together in createProjection
     * and released together in releaseProjection.
     */
    private var mediaProjection: MediaProjection? = null
    private var imageReader: ImageReader? = null
    private var virtualDisplay: VirtualDisplay? = null
    /**
     * One open Image from the reader; the listener closes the previous one before replacing it.
     */
    private var latestImage: Image? = null
    /**
     * Non-null only while grabScreen waits for the first frame of a new projection; the reader
     * listener completes it.
     */
    private var nextImage: CompletableDeferred<Unit>? = null
    /**
     * The Lazy is kept apart from the delegate so onDestroy can release the sound only if it was
     * ever created.
     */
    private val captureSoundHolder = lazy { MediaActionSound() }
    private val captureSound by captureSoundHolder

    private var isStitching = false
    private var isVerticalStitch = true
    /**
     * Temp file paths of the captures in order; each change is passed to the adapter again with
     * submit.
     */
    private val stitchedScreenshots = mutableListOf<String>()
    private var stitchBinding: LayoutStitchWidgetBinding? = null
    private var photosWidget: View? = null
    private var tutorialWidget: View? = null
    private var autoScrollJob: Job? = null
    /**
     * Created once and reused by later stitches; its remover is built on this service.
     */
    private val stitchedAdapter by lazy { StitchedScreenshotsAdapter(StitchedListRemover(this)) }

    /** Overlays are inflated with the app theme, which the Material views in them need. */
    private val inflater by lazy {
        LayoutInflater.from(ContextThemeWrapper(this, R.style.Theme_ScreenshotMarkupAnnotable))
    }

    private val projectionCallback = object : MediaProjection.Callback() {
        override fun onStop() {
            // The user or the system ended the projection: the next capture asks for consent again.
            releaseProjection(stopProjection = false)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Fetched once here; every overlay is added and removed through this manager.
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        selectedFilePrefix = getString(R.string.app_name_trimmed)
    }

    /**
     * Started-only service: it returns no binder, so all work arrives through onStartCommand
     * intents.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action
        // A repeated START still replaces the projection with the new consent, while startSession
        // keeps the collectors from being started twice.
        if (action == ServiceActions.START.toString()) {
            startSession(intent)
            return START_NOT_STICKY
        }
        // Any other action only acts on a running session; without one this instance was created
        // by the action itself and must not stay behind.
        if (!isSessionRunning) {
            // stopSelf with the startId stops only if no later start request has arrived since.
            stopSelf(startId)
            return START_NOT_STICKY
        }
        when (action) {
            ServiceActions.STOP.toString() -> stopSession()
            ServiceActions.SHOW_FLOATING_BUTTON.toString() -> showFloatingButton()
            ServiceActions.HIDE_FLOATING_BUTTON.toString() -> removeFloatingButton()
            ServiceActions.START_SHAKE_TO_CAPTURE.toString() -> shakeListener.startListening()
            ServiceActions.STOP_SHAKE_TO_CAPTURE.toString() -> shakeListener.stopListening()
            ServiceActions.UPDATE_SHAKE_SENSITIVITY.toString() ->
                shakeListener.setSensitivity(sensitivityOf(intent.getStringExtra(Constants.EXTRA_SHAKE_SENS_DATA)))
            // Uses the current projection; captureScreenshot asks for consent when there is none.
            ServiceActions.CAPTURE_SCREENSHOT.toString() -> captureAfterDelay()
            ServiceActions.CAPTURE_SCREENSHOT_WITH_NEW_PERMISSION.toString() -> {
                // The new consent replaces the projection before the delayed capture reads from
                // it.
                createProjection(intent)
                captureAfterDelay()
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Nothing was set up without a session, so teardown runs only for a running one.
        if (isSessionRunning) tearDown()
        if (captureSoundHolder.isInitialized()) captureSound.release()
        // Cancelled after teardown so no collector or capture coroutine outlives the service.
        scope.cancel()
        super.onDestroy()
    }

    private fun startSession(intent: Intent) {
        // The foreground notification must be up before the projection is taken (API 34).
        if (!isSessionRunning) showCustomNotification(customNotificationCode, this, false)
        createProjection(intent)
        // A second START stops here, after only replacing the projection, so collectors and the
        // shake callback are not registered twice.
        if (isSessionRunning) return
        isSessionRunning = true
        // Each shake starts a ShakeToCaptureDelayer in the service scope, so tearDown's
        // cancellation stops it too.
        shakeListener.onShake = { scope.launch { ShakeToCaptureDelayer(this@ScreenCaptureService)() } }
        startCollectors()
    }

    private fun stopSession() {
        // Overlays go and the projection stops before SERVICE_EXIT is broadcast, and only then
        // does the service leave the foreground and stop.
        tearDown()
        sendBroadcastEvent(ServiceActions.SERVICE_EXIT.toString())
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    private fun tearDown() {
        // Cleared first, so onDestroy's check does not run the teardown a second time.
        isSessionRunning = false
        // Cancels the collectors and any running capture or auto-scroll, but leaves the scope
        // usable.
        scope.coroutineContext.cancelChildren()
        // A null token removes every callback and message, including a pending auto-hide.
        handler.removeCallbacksAndMessages(null)
        shakeListener.stopListening()
        shakeListener.onShake = null
        // showButton is false because the floating button is removed a few lines below.
        endStitch(showButton = false)
        removePreview()
        removeMiniScreenshot()
        removeFloatingButton()
        // The service ends the projection itself here, unlike projectionCallback, where the
        // projection has already stopped.
        releaseProjection(stopProjection = true)
    }

    private fun startCollectors() {
        val prefs = preferencesManager
        // Each collect starts its own coroutine that runs until tearDown cancels the scope's
        // children.
        collect(prefs.getString(PreferencesKeys.FLOATING_BUTTON_BACKGROUND_COLOR)) { FloatingButtonColorCollector(this)(it) }
        collect(prefs.getBoolean(PreferencesKeys.LOCK_FLOATING_BUTTON_POSITION)) { LockFloatingButtonCollector(this)(it) }
        collect(prefs.getBoolean(PreferencesKeys.AUTO_HIDE_FLOATING_BUTTON_TO_SIDE)) { AutoHideFloatingButtonCollector(this)(it) }
        // Opacity and size are applied at once too, so a visible button follows the settings.
        collect(prefs.getInt(PreferencesKeys.FLOATING_BUTTON_OPACITY)) {
            FloatingButtonOpacityCollector(this)(it)
            setFloatingButtonAttributes()
        }
        collect(prefs.getInt(PreferencesKeys.FLOATING_BUTTON_SIZE)) {
            FloatingButtonSizeCollector(this)(it)
            setFloatingButtonAttributes()
        }
        collect(prefs.getBoolean(PreferencesKeys.IS_SHOW_MENU_ICONS_ENABLED)) { CustomNotificationCollector(this)(it) }
        // These four pass the collector object itself to collect, so each must be a FlowCollector
        // of the flow's value type.
        scope.launch { prefs.getString(PreferencesKeys.FILE_FORMAT).collect(ExportFormatCollector(this@ScreenCaptureService)) }
        scope.launch { prefs.getString(PreferencesKeys.FILE_PREFIX).collect(FileNamePrefixCollector(this@ScreenCaptureService)) }
        scope.launch { prefs.getString(PreferencesKeys.FILE_QUALITY).collect(FileQualityCollector(this@ScreenCaptureService)) }
        scope.launch { prefs.getBoolean(PreferencesKeys.IS_SOUND_AFTER_CAPTURE_ENABLED).collect(PlayCaptureSoundCollector(this@ScreenCaptureService)) }
        collect(prefs.getString(PreferencesKeys.EXCLUDE_OPTIONS)) { PrefExcludeOptionCollector(this)(it) }
        collect(prefs.getString(PreferencesKeys.AUTO_SCROLL_OPTION)) { SelectedScrollModeCollector(this)(it) }
        // The default true shows the auto-scroll hint while the key has never been saved.
        collect(prefs.getBoolean(PreferencesKeys.AUTO_SCROLL_TUTORIAL, true)) { ShowAutoScrollHintCollector(this)(it) }
        collect(prefs.getString(PreferencesKeys.SHAKE_SENSITIVITY)) { shakeListener.setSensitivity(sensitivityOf(it)) }
        collect(prefs.getBoolean(PreferencesKeys.IS_LONG_SCREENSHOT_ENABLED)) {
            longScreenshotEnabled = it
            // Also updates an open preview, so turning the setting off hides its stitch button at
            // once.
            previewWidget?.findViewById<View>(R.id.btn_stitch)?.hide(!it)
        }
    }

    /**
     * Runs block for every value of the flow in a separate coroutine, so a slow block only delays
     * its own setting.
     */
    private fun <T> collect(flow: Flow<T>, block: suspend (T) -> Unit) {
        scope.launch { flow.collect { block(it) } }
    }

    /** The localized low/medium/high label of the home screen's shake dialog, MEDIUM otherwise. */
    private fun sensitivityOf(label: String?) = when (label) {
        // Compared with the current locale's strings: a label matching getString(R.string.high)
        // gives HIGH, while null or any unmatched text gives MEDIUM.
        getString(R.string.low) -> ShakeListener.Sensitivity.LOW
        getString(R.string.high) -> ShakeListener.Sensitivity.HIGH
        else -> ShakeListener.Sensitivity.MEDIUM
    }

    // region Projection

    private fun createProjection(intent: Intent) {
        // Any earlier projection, display and reader are released and stopped first, so only one
        // session mirrors the screen.
        releaseProjection(stopProjection = true)
        // RESULT_CANCELED is used when the extra is absent.
        val resultCode = intent.getIntExtra(Constants.EXTRA_RESULT_CODE, Activity.RESULT_CANCELED)
        // Without consent data this returns with mediaProjection still null, so the next capture
        // asks for consent again.
        val data = IntentCompat.getParcelableExtra(intent, Constants.EXTRA_DATA, Intent::class.java) ?: return
        val manager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val projection = manager.getMediaProjection(resultCode, data) ?: return
        // API 34 wants the callback registered before the virtual display is created.
        projection.registerCallback(projectionCallback, handler)
        mediaProjection = projection

        val metrics = getScreenMetrics()
        // The reader matches the screen size and holds at most 3 images; latestImage keeps one of
        // them open.
        val reader = ImageReader.newInstance(metrics.widthPixels, metrics.heightPixels, PixelFormat.RGBA_8888, 3)
        reader.setOnImageAvailableListener({ r ->
            // Keeps only the newest frame; a capture reads it whenever it is asked for.
            r.acquireLatestImage()?.let { image ->
                latestImage?.close()
                // The old image is closed before being replaced, so the reader keeps free buffers
                // for new frames.
                latestImage = image
                // Wakes a grabScreen that is waiting for the first frame; with no waiter this does
                // nothing.
                nextImage?.complete(Unit)
            }
        }, handler)
        imageReader = reader
        // AUTO_MIRROR mirrors the default display into the reader's surface; the display has no
        // callback of its own.
        virtualDisplay = projection.createVirtualDisplay(
            "ScreenCapture", metrics.widthPixels, metrics.heightPixels, metrics.densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.surface, null, handler
        )
    }

    private fun releaseProjection(stopProjection: Boolean) {
        // The display is released before the reader closes, and the held image is closed before
        // its reader, so no frame is written to or held from a closed reader.
        virtualDisplay?.release()
        virtualDisplay = null
        latestImage?.close()
        latestImage = null
        imageReader?.close()
        imageReader = null
        mediaProjection?.let {
            // Unregistered first so that stop does not call back into onStop and run this release
            // again.
            it.unregisterCallback(projectionCallback)
            if (stopProjection) it.stop()
        }
        mediaProjection = null
    }

    /** Asks TransparentActivity for a new consent; it comes back as CAPTURE_SCREENSHOT_WITH_NEW_PERMISSION. */
    private fun requestMediaProjection() {
        floatingWidget.hide(false)
        startActivity(
            Intent(this, TransparentActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(Constants.PROMPT_USER_FOR_MEDIA_PROJECTION, true)
        )
    }

    /** The screen as it shows now, or null when no frame comes within a second. */
    private suspend fun grabScreen(): Bitmap? {
        // Only right after a new projection is there no frame yet; otherwise the newest frame is
        // used without waiting.
        if (latestImage == null) {
            val waiter = CompletableDeferred<Unit>()
            nextImage = waiter
            // Waits at most 1000 ms; if no frame arrived, latestImage stays null and null is
            // returned below.
            withTimeoutOrNull(1000) { waiter.await() }
            // Cleared so a later frame does not complete a waiter that has already given up.
            nextImage = null
        }
        val image = latestImage ?: return null
        val plane = image.planes[0]
        // The same image can be read by a later capture, so the buffer is rewound to its start
        // each time.
        val buffer = plane.buffer.apply { rewind() }
        // Example: width 1080, pixelStride 4 and rowStride 4352 give 4352 - 4320 = 32 bytes of
        // padding, so the bitmap below is 1080 + 8 = 1088 px wide.
        val rowPadding = plane.rowStride - plane.pixelStride * image.width
        val padded = Bitmap.createBitmap(image.width + rowPadding / plane.pixelStride, image.height, Bitmap.Config.ARGB_8888)
        padded.copyPixelsFromBuffer(buffer)
        // A padded bitmap is cropped back to the image width; without padding it is returned as
        // is.
        return if (rowPadding == 0) padded else Bitmap.createBitmap(padded, 0, 0, image.width, image.height)
    }

    /** The bitmap cut as the exclude option says (the same rule as the preview's crop menu). */
    private fun Bitmap.cutByExcludeOption(): Bitmap {
        // An off-screen CropImageView, used only to apply the same cropImage rule; a null
        // croppedImage leaves the bitmap uncut.
        val cropView = CropImageView(this@ScreenCaptureService)
        cropView.setImageBitmap(this)
        cropImage(cropView, prefExcludeOption)
        return cropView.croppedImage ?: this
    }

    // endregion

    // region Capture

    /** Notification and new-consent captures wait until TransparentActivity has gone. */
    private fun captureAfterDelay() {
        scope.launch {
            // The floating button is hidden before the delay so it is gone from the frame that is
            // read.
            floatingWidget.hide(true)
            delay(Constants.HIDE_FLOATING_BUTTON_DELAY)
            captureScreenshot()
        }
    }

    /**
     * Captures the screen: saved directly when saveDirectly is set, else shown in the full-screen
     * preview; during a stitch the capture is added to the stitched list instead.
     */
    internal fun captureScreenshot(saveDirectly: Boolean = false) {
        // With no projection, consent is asked for instead; it returns as
        // CAPTURE_SCREENSHOT_WITH_NEW_PERMISSION, which captures again.
        if (mediaProjection == null) {
            requestMediaProjection()
            return
        }
        // Any mini preview of an earlier save goes before the new capture.
        removeMiniScreenshot()
        scope.launch {
            val bitmap = grabScreen()
            if (bitmap == null) {
                // When no frame came, the button comes back and nothing else happens.
                floatingWidget.hide(false)
                return@launch
            }
            if (playCaptureSound) captureSound.play(MediaActionSound.SHUTTER_CLICK)
            when {
                // Stitch and direct saves apply the exclude option here; the preview applies it to
                // its own crop view instead, where the user can still change it.
                isStitching -> addToStitch(bitmap.cutByExcludeOption())
                saveDirectly -> saveScreenshot(bitmap.cutByExcludeOption())
                else -> showFullscreenPreview(bitmap)
            }
        }
    }

    private fun saveScreenshot(bitmap: Bitmap) {
        // Errors are ignored; cleanUp brings the button back, and a successful save's uri opens
        // the mini preview.
        saveBitmap(
            bitmap,
            onError = {},
            cleanUp = { floatingWidget.hide(false) },
            onSuccess = { showMiniScreenshot(it) },
            filePrefix = selectedFilePrefix,
            fileQuality = selectedFileQuality,
            fileFormat = selectedFileFormat
        )
    }

    // endregion

    // region Overlays

    private fun overlayParams(width: Int, height: Int, gravity: Int, flags: Int = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) =
        WindowManager.LayoutParams(width, height, getWindowType(), flags, PixelFormat.TRANSLUCENT).also {
            it.gravity = gravity
        }

    /**
     * Converts dp to pixels, truncating; 48 at density 2.0 gives 96.
     */
    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()

    private fun removeOverlay(view: View?) {
        // Null or detached views are skipped, so every remove path can call this without checking
        // whether the overlay is still shown.
        if (view?.parent != null) windowManager?.removeView(view)
    }

    private fun showFloatingButton() {
        // An existing button is only shown again, so a repeated SHOW never adds a second one.
        if (floatingWidget != null) {
            floatingWidget.hide(false)
            return
        }
        val closeBinding = LayoutCloseButtonBinding.inflate(inflater)
        closeBinding.closeBtn.setColorFilter(
            ContextCompat.getColor(this, R.color.close_button_color_default), PorterDuff.Mode.SRC_IN
        )
        // The close target starts hidden, and FLAG_NOT_TOUCHABLE lets touches pass through it.
        closeBinding.root.hide(true)
        val closeParams = overlayParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        ).also { it.y = dp(48) }

        val binding = LayoutFloatingWidgetBinding.inflate(inflater)
        val params = overlayParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            Gravity.TOP or Gravity.START,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        ).also { it.y = resources.displayMetrics.heightPixels / 3 }
        // The listener gets the same params object, which it changes to move the window.
        binding.root.setOnTouchListener(FloatingButtonTouchListener(this, params))

        closeWidget = closeBinding.root
        floatingBinding = binding
        floatingParams = params
        floatingWidget = binding.root
        // The close target is added before the button, so the button is laid above it.
        windowManager?.addView(closeBinding.root, closeParams)
        windowManager?.addView(binding.root, params)
        // Applies the current settings and schedules the first auto-hide.
        setFloatingButtonAttributes()
    }

    /** Colour, opacity and size from the settings; then auto-hide is scheduled again if it applies. */
    internal fun setFloatingButtonAttributes() {
        val binding = floatingBinding ?: return
        val color = try {
            Color.parseColor(floatingButtonColorString)
        } catch (e: RuntimeException) {
            // An unset ("") or malformed colour string gives the app colour.
            ContextCompat.getColor(this, R.color.app_blue)
        }
        binding.floatingButtonBackground.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        binding.root.alpha = floatingButtonOpacity / 255f
        // Example: a size of 42 at density 3 gives 126 px, applied to both the button and its
        // background.
        val sizePx = (floatingButtonSize * resources.displayMetrics.density).toInt()
        listOf(binding.floatingButton, binding.floatingButtonBackground).forEach { view ->
            view.layoutParams = view.layoutParams.also {
                it.width = sizePx
                it.height = sizePx
            }
        }
        // Any pending hide is dropped first, so each call restarts the 2000 ms wait.
        handler.removeCallbacks(hideButtonRunnable)
        // A locked position turns auto-hide off even when it is enabled.
        if (!lockFloatingButton && autoHideFloatingButton) handler.postDelayed(hideButtonRunnable, 2000)
    }

    private fun removeFloatingButton() {
        // The runnable is dropped so it does not fire after the views are gone.
        handler.removeCallbacks(hideButtonRunnable)
        removeOverlay(floatingWidget)
        removeOverlay(closeWidget)
        floatingWidget = null
        closeWidget = null
        floatingBinding = null
        floatingParams = null
        // Reset so a button created later starts active.
        isButtonInactive = false
    }

    /** The button was dropped on the close target: it goes, and the home screen's switch follows. */
    internal fun stopFloatingButton() {
        removeFloatingButton()
        // The setting is saved off the click path in the scope, and the broadcast lets the home
        // screen's switch follow.
        scope.launch { preferencesManager.saveBoolean(false, PreferencesKeys.IS_FLOATING_BUTTON_ENABLED) }
        sendBroadcastEvent(ServiceActions.FLOATING_ACTION_BUTTON_CLOSED.toString())
    }

    private fun showFullscreenPreview(bitmap: Bitmap) {
        // Only one preview at a time: an open one is replaced.
        removePreview()
        val binding = LayoutFullscreenWidgetBinding.inflate(inflater)
        binding.cropImageView.setImageBitmap(bitmap)
        // The exclude option sets the first crop; the crop menu can change it before saving.
        cropImage(binding.cropImageView, prefExcludeOption)
        // Shown only with long screenshots enabled; the collector keeps an open preview in step.
        binding.btnStitch.hide(!longScreenshotEnabled)
        binding.btnCrop.setOnClickListener {
            binding.root.context.showPopupMenu(
                binding.btnCrop, ExcludeOptions.values().map { it.value }.toTypedArray(), binding.cropImageView
            )
        }
        binding.btnCancel.setOnClickListener { closePreview() }
        binding.btnSave.setOnClickListener {
            // With no cropped image the click is ignored and the preview stays open.
            val cropped = binding.cropImageView.croppedImage ?: return@setOnClickListener
            removePreview()
            saveScreenshot(cropped)
        }
        binding.btnEdit.setOnClickListener {
            val cropped = binding.cropImageView.croppedImage ?: return@setOnClickListener
            // A blank path means the temp file was not written, so the preview only closes.
            val path = getFilePathForTempImage(this, cropped)
            closePreview()
            if (path.isNotBlank()) launchMainActivityToEdit(path)
        }
        binding.btnShare.setOnClickListener {
            val cropped = binding.cropImageView.croppedImage ?: return@setOnClickListener
            val path = getFilePathForTempImage(this, cropped)
            closePreview()
            if (path.isNotBlank()) shareImageFromService(this, path)
        }
        binding.btnStitch.setOnClickListener {
            val cropped = binding.cropImageView.croppedImage ?: return@setOnClickListener
            removePreview()
            // The cropped preview image becomes the stitch's first capture.
            startStitch(cropped)
        }
        previewWidget = binding.root
        // MATCH_PARENT with FLAG_LAYOUT_IN_SCREEN lets the preview cover the whole screen.
        windowManager?.addView(
            binding.root,
            overlayParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, Gravity.CENTER,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            )
        )
    }

    private fun removePreview() {
        removeOverlay(previewWidget)
        previewWidget = null
    }

    private fun closePreview() {
        removePreview()
        // Unlike removePreview, this also brings the floating button back.
        floatingWidget.hide(false)
    }

    /** The saved screenshot (uri from saveBitmap) with edit, share, delete and close. */
    private fun showMiniScreenshot(savedUri: String) {
        removeMiniScreenshot()
        val binding = LayoutMiniScreenshotWidgetBinding.inflate(inflater)
        // Quarter-size thumbnail; a null result leaves the image empty.
        binding.screenshotImageview.setImageBitmap(thumbnail(savedUri))
        binding.closeBtn.setOnClickListener { removeMiniScreenshot() }
        binding.editBtn.setOnClickListener {
            removeMiniScreenshot()
            launchMainActivityToEdit(savedUri)
        }
        binding.shareBtn.setOnClickListener {
            removeMiniScreenshot()
            shareImageFromService(this, savedUri)
        }
        // The widget goes only through deleteImage's callback.
        binding.deleteBtn.setOnClickListener { deleteImage(this, savedUri) { removeMiniScreenshot() } }
        miniWidget = binding.root
        windowManager?.addView(
            binding.root,
            overlayParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.START
            ).also {
                // Placed a medium margin from the start edge and 48 dp above the bottom.
                it.x = resources.getDimensionPixelSize(R.dimen.default_medium_margin)
                it.y = dp(48)
            }
        )
    }

    private fun removeMiniScreenshot() {
        removeOverlay(miniWidget)
        miniWidget = null
    }

    // endregion

    // region Stitch

    private fun startStitch(first: Bitmap) {
        // While set, captureScreenshot adds to the stitch instead of showing the preview.
        isStitching = true
        // Each stitch starts from an empty list.
        stitchedScreenshots.clear()
        floatingWidget.hide(true)

        val bar = LayoutStitchWidgetBinding.inflate(inflater)
        // The stop button stays hidden until full auto-scroll runs.
        bar.btnStopScroll.hide(true)
        updateStitchIcons(bar)
        bar.btnStitchAdd.setOnClickListener { addStitchCapture() }
        bar.btnStitchOrientation.setOnClickListener {
            isVerticalStitch = !isVerticalStitch
            updateStitchIcons(bar)
        }
        bar.btnStitchScrollMode.setOnClickListener { chooseScrollMode(bar) }
        bar.btnStitchDone.setOnClickListener { finishStitch() }
        // Closing throws the captures away and brings the floating button back.
        bar.btnStitchClose.setOnClickListener { endStitch(showButton = true) }
        bar.btnStopScroll.setOnClickListener { stopAutoScroll() }
        stitchBinding = bar
        windowManager?.addView(
            bar.root,
            overlayParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Gravity.TOP or Gravity.CENTER_HORIZONTAL
            ).also { it.y = dp(48) }
        )

        val photos = LayoutPhotosWidgetBinding.inflate(inflater)
        // A horizontal strip of the captured thumbnails.
        photos.rvScreenshots.layoutManager = LinearLayoutManager(photos.root.context, LinearLayoutManager.HORIZONTAL, false)
        photos.rvScreenshots.adapter = stitchedAdapter
        photosWidget = photos.root
        windowManager?.addView(
            photos.root,
            overlayParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        )

        // Added after the strip exists, so the adapter shows it at once.
        addToStitch(first)
        if (showAutoScrollHintWidget) showAutoScrollTutorial()
    }

    private fun updateStitchIcons(bar: LayoutStitchWidgetBinding) {
        bar.btnStitchOrientation.setImageResource(
            if (isVerticalStitch) R.drawable.vertical_scroll_bg else R.drawable.horizontal_scroll_bg
        )
        bar.btnStitchScrollMode.setImageResource(
            when (selectedScrollMode) {
                AutoScrollMode.ManualScroll -> R.drawable.manual_bg
                AutoScrollMode.SemiAutoScroll -> R.drawable.semi_auto_bg
                AutoScrollMode.FullAutoScroll -> R.drawable.full_auto_bg
            }
        )
    }

    private fun chooseScrollMode(bar: LayoutStitchWidgetBinding) {
        val labels = listOf(R.string.manual_scroll, R.string.semi_auto_scroll, R.string.full_auto_scroll)
        PopupMenu(bar.root.context, bar.btnStitchScrollMode).apply {
            labels.forEachIndexed { index, label -> menu.add(0, index, index, label) }
            setOnMenuItemClickListener { item ->
                selectedScrollMode = AutoScrollMode.values()[item.itemId]
                updateStitchIcons(bar)
                // Saved so the choice persists; the AUTO_SCROLL_OPTION collector then receives the
                // same value back.
                scope.launch { preferencesManager.saveString(selectedScrollMode.value, PreferencesKeys.AUTO_SCROLL_OPTION) }
                true
            }
        }.show()
    }

    private fun addToStitch(bitmap: Bitmap) {
        val path = getFilePathForTempImage(this, bitmap)
        // A blank path from a failed temp write is left out, yet the list is still resubmitted.
        if (path.isNotBlank()) stitchedScreenshots.add(path)
        stitchedAdapter.submit(stitchedScreenshots)
    }

    internal fun removeScreenshotFromStitchedList(index: Int) {
        // Out-of-range indices are ignored.
        if (index !in stitchedScreenshots.indices) return
        stitchedScreenshots.removeAt(index)
        stitchedAdapter.submit(stitchedScreenshots)
    }

    private fun setStitchWidgetsShown(shown: Boolean) {
        // Hidden during a capture so the bar and strip are not in the image.
        stitchBinding?.root.hide(!shown)
        photosWidget.hide(!shown)
    }

    /** One more capture for the stitch; semi and full auto-scroll first scroll the screen. */
    private fun addStitchCapture() {
        if (selectedScrollMode == AutoScrollMode.ManualScroll) {
            scope.launch { captureIntoStitch() }
            return
        }
        val scroller = AutoScrollAccessibilityService.instance
        if (scroller == null) {
            // Without the running accessibility service, the user is sent to switch it on; this
            // tap captures nothing.
            startActivity(
                Intent(this, TransparentActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(Constants.PROMPT_USER_FOR_ACCESSIBILITY, true)
            )
            return
        }
        if (selectedScrollMode == AutoScrollMode.SemiAutoScroll) {
            scope.launch { scrollAndCapture(scroller) }
        } else {
            startFullAutoScroll(scroller)
        }
    }

    private suspend fun captureIntoStitch() {
        // The projection may have ended mid-stitch; the consent's return then captures through
        // captureScreenshot, which still adds to the stitch because isStitching is set.
        if (mediaProjection == null) {
            requestMediaProjection()
            return
        }
        setStitchWidgetsShown(false)
        // Gives the hidden widgets time to leave the screen before the frame is read.
        delay(Constants.HIDE_FLOATING_BUTTON_DELAY)
        val bitmap = grabScreen()
        if (bitmap != null) {
            if (playCaptureSound) captureSound.play(MediaActionSound.SHUTTER_CLICK)
            addToStitch(bitmap.cutByExcludeOption())
        }
        // Shown again even when no frame came.
        setStitchWidgetsShown(true)
    }

    private suspend fun scrollAndCapture(scroller: AutoScrollAccessibilityService) {
        setStitchWidgetsShown(false)
        // Suspends until the swipe ends; resumes only while the coroutine still waits, since
        // stopAutoScroll can cancel it first.
        suspendCancellableCoroutine { cont -> scroller.scrollScreen { if (cont.isActive) cont.resume(Unit) } }
        // Lets the scrolled content settle before the capture.
        delay(Constants.GENERIC_SETUP_DELAY)
        captureIntoStitch()
    }

    /** Scrolls and captures until "click to stop scroll" is touched or the list is full. */
    private fun startFullAutoScroll(scroller: AutoScrollAccessibilityService) {
        val bar = stitchBinding ?: return
        // Only the stop button stays reachable while full auto-scroll runs.
        listOf(bar.btnStitchAdd, bar.btnStitchOrientation, bar.btnStitchScrollMode, bar.btnStitchDone, bar.btnStitchClose)
            .forEach { it.hide(true) }
        bar.btnStopScroll.hide(false)
        autoScrollJob = scope.launch {
            // Ends at 10 captures; a round with no frame adds nothing, so the loop keeps going
            // until the list is full or stopAutoScroll cancels it.
            while (stitchedScreenshots.size < MAX_STITCHED_SCREENSHOTS) {
                scrollAndCapture(scroller)
                delay(Constants.FULL_AUTO_SCROLL_DELAY)
            }
            // When the list is full, the loop ends here and restores the bar as the stop button
            // would.
            stopAutoScroll()
        }
    }

    private fun stopAutoScroll() {
        // A cancel during scrollAndCapture can leave the widgets hidden, which is why they are
        // shown again below.
        autoScrollJob?.cancel()
        autoScrollJob = null
        val bar = stitchBinding ?: return
        listOf(bar.btnStitchAdd, bar.btnStitchOrientation, bar.btnStitchScrollMode, bar.btnStitchDone, bar.btnStitchClose)
            .forEach { it.hide(false) }
        bar.btnStopScroll.hide(true)
        setStitchWidgetsShown(true)
    }

    private fun showAutoScrollTutorial() {
        val binding = LayoutAutoScrollTutorialWidgetBinding.inflate(inflater)
        binding.okayButton.setOnClickListener {
            removeOverlay(tutorialWidget)
            tutorialWidget = null
            scope.launch { AutoScrollTutorialSaver(this@ScreenCaptureService)() }
        }
        tutorialWidget = binding.root
        windowManager?.addView(
            binding.root,
            overlayParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
    }

    /** Hands the stitched captures and the orientation to the collage in MainActivity. */
    private fun finishStitch() {
        // Copied before endStitch clears the list.
        val paths = ArrayList(stitchedScreenshots)
        val vertical = isVerticalStitch
        endStitch(showButton = true)
        // With no captures, the stitch just ends.
        if (paths.isEmpty()) return
        startActivity(
            Intent(this, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putStringArrayListExtra(Constants.STITCH_FROM_CAPTURED_SCREENSHOT_PATH, paths)
                .putExtra(Constants.STITCH_FROM_CAPTURED_SCREENSHOT_ORIENTATION, vertical)
        )
    }

    private fun endStitch(showButton: Boolean) {
        // Shared by close, done and tearDown; a running auto-scroll is cancelled before its
        // widgets go.
        autoScrollJob?.cancel()
        autoScrollJob = null
        removeOverlay(stitchBinding?.root)
        removeOverlay(photosWidget)
        removeOverlay(tutorialWidget)
        stitchBinding = null
        photosWidget = null
        tutorialWidget = null
        isStitching = false
        stitchedScreenshots.clear()
        if (showButton) floatingWidget.hide(false)
    }

    // endregion

    companion object {
        /** The image at uri decoded at a quarter of its size, or null when it cannot be read. */
        internal fun Context.thumbnail(uri: String): Bitmap? =
            contentResolver.openInputStream(Uri.parse(uri))?.use {
                // inSampleSize 4 decodes every fourth pixel in each direction, so 1080×2400
                // becomes 270×600.
                BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = 4 })
            }

        /** The collage takes at most this many photos. */
        private const val MAX_STITCHED_SCREENSHOTS = 10

        /**
         * Builds an action intent carrying the consent; with null data, createProjection returns
         * without a projection.
         */
        fun newIntent(context: Context, resultCode: Int, data: Intent?, action: String): Intent =
            Intent(context, ScreenCaptureService::class.java).apply {
                this.action = action
                putExtra(Constants.EXTRA_RESULT_CODE, resultCode)
                putExtra(Constants.EXTRA_DATA, data)
            }
    }
}
