/*
 * Top-level helpers shared by the screen-capture service and its UI. They pick the overlay window
 * type, read the screen size, vibrate, and post the service's foreground notification. They also
 * snap a floating overlay view to the nearest screen edge and set a CropImageView's crop rectangle
 * from a popup menu choice. showPopupMenu passes the chosen label to cropImage, which trims the
 * whole image rectangle by the status and navigation bar heights. The notification helpers must
 * run on a Service because they call startForeground on it. Its buttons lead to
 * TransparentActivity, to MainActivity with a flag extra, or to ScreenCaptureService with the STOP
 * action.
 */
package com.midelia.capture.screenshot.utils

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.services.ScreenCaptureService
import com.midelia.capture.screenshot.ui.activities.MainActivity
import com.midelia.capture.screenshot.ui.activities.TransparentActivity
import com.theartofdev.edmodo.cropper.CropImageView
import kotlin.comparisons.minOf

/**
 * Overlay windows need TYPE_APPLICATION_OVERLAY from Android O on; earlier releases use
 * TYPE_PHONE.
 */
fun getWindowType(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
    } else {
        WindowManager.LayoutParams.TYPE_PHONE
    }
}

/**
 * Goes through LocalBroadcastManager, so only receivers registered with it in this process for
 * this action get the message, stored under the extra key below.
 */
fun Context.sendBroadcastEvent(message: String) {
    val messageIntent =
        Intent("com.midelia.capture.screenshot.ACTION_STOP_FLOATING_BUTTON")
    messageIntent.putExtra("floating_action_button_broadcast_key", message)
    LocalBroadcastManager.getInstance(this).sendBroadcast(messageIntent)
}

fun Context.getScreenMetrics(): DisplayMetrics {
    val metrics = DisplayMetrics()
    // From R on, the size comes from the current window's bounds, and only width, height and
    // densityDpi are set; the other fields keep the values of a new DisplayMetrics. Older versions
    // copy the default display's full metrics.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val bounds = windowManager.currentWindowMetrics.bounds
        metrics.widthPixels = bounds.width()
        metrics.heightPixels = bounds.height()
        metrics.densityDpi = resources.displayMetrics.densityDpi
    } else {
        @Suppress("DEPRECATION")
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(metrics)
    }
    return metrics
}

/**
 * Vibrates once for 200 ms and does nothing if no Vibrator service is returned.
 */
fun Context.playVibration() {
    val vibrator = ContextCompat.getSystemService(
        this,
        Vibrator::class.java
    )
    vibrator?.let {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android Q and later use a fixed amplitude of 2 instead of the device default.
                it.vibrate(VibrationEffect.createOneShot(200L, 2))
            } else {
                it.vibrate(VibrationEffect.createOneShot(200L, VibrationEffect.DEFAULT_AMPLITUDE))
            }
        } else {
            @Suppress("DEPRECATION")
            it.vibrate(200)
        }
    }
}

/**
 * Builds an ongoing, silent notification with a custom view and promotes the service to the
 * foreground under id launchCode. If startForeground throws, the error is printed and the service
 * stops itself.
 */
fun Service.showCustomNotification(
    launchCode: Int = 2,
    context: Context,
    showMenuIcons: Boolean = true
) {
    //Screenshot Intent when Take screenshot is tapped
    val screenShotIntent =
        Intent(context, TransparentActivity::class.java)
    // Needed because the activity is started from a PendingIntent outside any existing activity
    // task.
    screenShotIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    // Each PendingIntent gets its own request code, 9 to 12. Home and edit target the same
    // activity and differ only in extras, which PendingIntent matching ignores. With a shared
    // code, FLAG_UPDATE_CURRENT would overwrite one with the other.
    val screen = PendingIntent.getActivity(
        context, 9, screenShotIntent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    //Home Intent
    val homeIntent = Intent(context, MainActivity::class.java)
    homeIntent.putExtra("home_from_notifications", true)
    // CLEAR_TOP with SINGLE_TOP removes activities above an existing MainActivity and delivers the
    // intent to it instead of creating a new instance.
    homeIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
    val launchHomeScreen =
        PendingIntent.getActivity(
            context, 10, homeIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    //Edit Intent
    val editIntent = Intent(context, MainActivity::class.java)
    editIntent.putExtra("edit_from_notifications", true)
    editIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
    val launchEditActivity =
        PendingIntent.getActivity(
            context, 11, editIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    //Stop Screen Capture
    val intentStop = Intent(context, ScreenCaptureService::class.java)
    // The exit or stop button sends this intent to ScreenCaptureService with the STOP constant's
    // name as its action string.
    intentStop.action = ServiceActions.STOP.toString()
    val stopScreenCapture =
        PendingIntent.getService(
            context, 12, intentStop,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    val remoteViews: RemoteViews
    // With menu icons, four buttons get targets: screenshot, home, exit and edit. Without them
    // only capture, open and stop are wired, and the edit target goes unused.
    if (showMenuIcons) {
        //Remote View for menu icons
        remoteViews = RemoteViews(
            context.packageName,
            R.layout.layout_screenshot_notification_with_buttons
        )
        remoteViews.setOnClickPendingIntent(R.id.screenshot, screen)
        remoteViews.setOnClickPendingIntent(R.id.home, launchHomeScreen)
        remoteViews.setOnClickPendingIntent(R.id.exit, stopScreenCapture)
        remoteViews.setOnClickPendingIntent(R.id.edit, launchEditActivity)
    } else {
        //Remote view without menu icons
        remoteViews = RemoteViews(
            context.packageName,
            R.layout.layout_screenshot_notification_without_buttons
        )

        remoteViews.setOnClickPendingIntent(R.id.label_touch_to_capture, screen)
        remoteViews.setOnClickPendingIntent(R.id.open, launchHomeScreen)
        remoteViews.setOnClickPendingIntent(R.id.stop, stopScreenCapture)
    }


    val builder: NotificationCompat.Builder =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            // From O on a channel id is required, and the notification shows only if a channel
            // with this id exists.
            NotificationCompat.Builder(this, "Screen_capture_channel")
        else
            NotificationCompat.Builder(this)

    // Ongoing with auto-cancel off keeps the notification up while the service is in the
    // foreground; tapping its body opens the home screen.
    val mNotification = builder.setSmallIcon(R.drawable.notification_icon)
        .setContentIntent(launchHomeScreen)
        .setContentTitle(getString(R.string.app_name))
        .setStyle(NotificationCompat.DecoratedCustomViewStyle())
        .setCustomContentView(remoteViews)
        .setAutoCancel(false)
        .setSilent(true)
        .setOngoing(true)
        .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
        .setPriority(NotificationCompat.PRIORITY_LOW)
        .build()

    try {
        startForeground(launchCode, mNotification)
    } catch (e: Exception) {
        e.printStackTrace()
        stopSelf()
    }

}


/**
 * Starts the service in the foreground with a basic notification
 */
fun Service.initNotification() {
    // Posts a plain foreground notification with id 1; any exception from startForeground here
    // propagates to the caller.
    val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Notification.Builder(this, "Screen_capture_channel")
    } else {
        Notification.Builder(this)
    }
    builder.setContentText(getString(R.string.enable_the_floating_button_and_tap_it_to_capture_a_screenshot))
        .setSmallIcon(R.drawable.notification_icon)
    //Start Foreground Service
    startForeground(1, builder.build())
}

/**
 * A null receiver is a no-op; true sets GONE, false sets VISIBLE.
 */
fun View?.hide(hide: Boolean) {
    this.apply {
        if (this != null) {
            if (hide) {
                visibility = View.GONE
            } else
                visibility = View.VISIBLE
        }
    }
}

/**
 * Moves the view flush with its nearest edge. For a 1080x2000 screen and a 100x100 view at
 * (50,400), the distances are left 50, right 930, top 400 and bottom 1500. Left wins, so x becomes
 * 0 and y stays 400.
 */
fun View.snapToClosestEdge(context: Context, windowManager: WindowManager?, params: WindowManager.LayoutParams) {
    val x: Int = params.x
    val y: Int = params.y

    // Get screen dimensions
    val screenWidth: Int = context.resources.displayMetrics.widthPixels
    val screenHeight: Int = context.resources.displayMetrics.heightPixels

    // Calculate distance to each edge
    val distanceToLeft: Int = x
    val distanceToRight: Int = screenWidth - (x + width) // Considering the width of the button
    val distanceToTop: Int = y
    val distanceToBottom: Int = screenHeight - (y + height) // Considering the height of the button

    // Find the closest edge
    val minDistance: Int = minOf(distanceToLeft, distanceToRight, distanceToTop, distanceToBottom)

    // Decide the new x and y based on the closest edge
    val newX: Int = when (minDistance) {
        // Branches are checked in order, so a tie between left and right picks left. When the
        // minimum equals both a horizontal and a vertical distance, x and y both move and the view
        // lands in a corner.
        distanceToLeft -> 0
        distanceToRight -> screenWidth - width
        else -> params.x // Do not change x if closest to top or bottom
    }
    val newY: Int = when (minDistance) {
        distanceToTop -> 0
        distanceToBottom -> screenHeight - height
        else -> params.y // Do not change y if closest to left or right
    }
    // Hands the new position, params and window manager to animateToPosition.
    animateToPosition(params, windowManager, newX, newY)
}

/**
 * Returns without showing a menu when the anchor view is null.
 */
fun Context.showPopupMenu(view: ImageView?, options: Array<String>, cropImageView: CropImageView?) {
    if (view == null) return
    // Create PopupMenu
    val popupMenu = PopupMenu(this, view)

    // Add options to PopupMenu
    options.forEachIndexed { index, option ->
        popupMenu.menu.add(0, index, index, option)
    }

    // Handle menu item clicks
    popupMenu.setOnMenuItemClickListener { menuItem ->
        val selectedOption = options[menuItem.itemId]
        // Each item's id is its index in options, so the id maps back to the tapped label; the
        // click is always reported as handled.
        cropImage(cropImageView, selectedOption)
        true
    }

    // Show PopupMenu
    popupMenu.show()
}

/**
 * Leaves the crop unchanged when the view or its wholeImageRect is null. Labels are matched
 * ignoring case, and any other text restores the full rectangle. For a whole rect of 0,0,1080,2400
 * with a status bar of 80 and a nav bar of 130, "Exclude status and nav bar" gives 0,80,1080,2270.
 */
fun Context.cropImage(imageView: CropImageView?, selectedOption: String) {
    imageView?.apply {
        wholeImageRect?.let {
            val statusBarHeight = getStatusBarHeight()
            val navigationBarHeight = getNavigationBarHeight()
            cropRect = when {
                selectedOption.equals("Exclude nav bar", ignoreCase = true) -> {
                    // Exclude navigation bar
                    android.graphics.Rect(
                        it.left,
                        it.top,
                        it.right,
                        it.bottom - navigationBarHeight
                    )
                }

                selectedOption.equals("Exclude status bar", ignoreCase = true) -> {
                    // Exclude status bar
                    android.graphics.Rect(
                        it.left,
                        it.top + statusBarHeight,
                        it.right,
                        it.bottom
                    )
                }

                selectedOption.equals(
                    "Exclude status and nav bar",
                    ignoreCase = true
                ) -> {
                    // Exclude status and navigation bar
                    android.graphics.Rect(
                        it.left,
                        it.top + statusBarHeight,
                        it.right,
                        it.bottom - navigationBarHeight
                    )
                }

                else -> {
                    // Include full screen
                    android.graphics.Rect(
                        it.left,
                        it.top,
                        it.right,
                        it.bottom
                    )
                }
            }
        }
    }
}



/**
 * Opens MainActivity with the screenshot path as an extra. NEW_TASK is required to start an
 * activity from a Service context, and CLEAR_TOP drops activities above an existing MainActivity.
 */
fun Service.launchMainActivityToEdit(filePath: String) {
    val intent = Intent(this, MainActivity::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
    intent.putExtra("edit_from_captured_screenshot_path", filePath)
    startActivity(intent)
}
