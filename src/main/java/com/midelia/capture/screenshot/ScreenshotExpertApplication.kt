/*
 * Sets the app-wide night mode from the saved theme, then makes sure the screen capture
 * notification channel exists with badges, lights and vibration off, and finally applies the
 * locale helper with "en". Hilt injects prefs during super.onCreate(), so every use of it must
 * come after that call.
 */
package com.midelia.capture.screenshot

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import com.midelia.capture.screenshot.data.repositories.PreferenceRepository
import com.midelia.capture.screenshot.utils.LocaleHelper
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class ScreenshotExpertApplication : Hilt_ScreenshotExpertApplication() {
    @Inject
    lateinit var prefs: PreferenceRepository


    override fun onCreate() {
        super.onCreate()

        // The saved theme is compared with the localized auto, light and dark strings; any other
        // value matches no branch and leaves the night mode unchanged.
        when (prefs.getCurrentTheme()) {
            getString(R.string.auto) -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            getString(R.string.light) -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            getString(R.string.dark) -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }

        // create new channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val notificationManager = getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager


            // An app cannot change a channel's badge setting once the channel exists, so an old
            // channel that still shows badges is deleted and rebuilt below with badges off.
            val oldChannel: NotificationChannel? =
                notificationManager.getNotificationChannel("Screen_capture_channel")
            if (oldChannel != null && oldChannel.canShowBadge()) {
                // Delete the old channel
                notificationManager.deleteNotificationChannel("Screen_capture_channel")
            }

            val channel = NotificationChannel(
                "Screen_capture_channel",
                getString(R.string.screen_capture),
                NotificationManager.IMPORTANCE_LOW
            )

            channel.setShowBadge(false)
            channel.enableLights(false)
            channel.enableVibration(false)

            // register channel
            notificationManager.createNotificationChannel(channel)
        }


        LocaleHelper.onCreate(this, "en")
    }
}
