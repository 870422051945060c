/*
 * Context helpers behind the settings rows: share a text, rate the app in the store, send
 * feedback by e-mail and open the page with more apps. Each one starts another app; when no app on
 * the device can handle the request, nothing happens.
 */
package com.midelia.capture.screenshot.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.midelia.capture.screenshot.R

fun Context.shareContent(text: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    startOrToast(Intent.createChooser(intent, getString(R.string.setting_general_share)))
}

/**
 * Opens this app's page in the store app, or in the browser when no store app is installed.
 */
fun Context.gotoStore() {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
        startOrToast(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            )
        )
    }
}

fun Context.composeEmail(body: String) {
    val intent = Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse("mailto:")
        putExtra(Intent.EXTRA_EMAIL, arrayOf(Constants.FEEDBACK_EMAIL))
        putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        putExtra(Intent.EXTRA_TEXT, body)
    }
    startOrToast(intent)
}

fun Context.moreDevApps() {
    startOrToast(Intent(Intent.ACTION_VIEW, Uri.parse(Constants.MORE_APPS_URL)))
}

private fun Context.startOrToast(intent: Intent) {
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}
