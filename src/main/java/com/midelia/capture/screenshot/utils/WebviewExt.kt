/*
 * Switches a WebView between its default user agent and a desktop-style one, toggles wide viewport
 * and overview mode to match, and reloads the page so the change takes effect.
 */
package com.midelia.capture.screenshot.utils

import android.webkit.WebView

fun WebView.setDesktopMode(enabled: Boolean) {
    var newUserAgent: String? = settings.userAgentString
    if (enabled) {
        try {
            var ua = settings.userAgentString
            // The first parenthesised group is replaced, e.g. "Mozilla/5.0 (Linux; Android 10) …"
            // becomes "Mozilla/5.0 (X11; Linux x86_64) …"; if a parenthesis is missing, the
            // exception is caught and the agent stays unchanged.
            val androidOSString = settings.userAgentString.substring(ua.indexOf("(", 0), ua.indexOf(")", 0) + 1)
            newUserAgent = settings.userAgentString.replace(androidOSString, "(X11; Linux x86_64)")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } else {
        // A null user agent makes WebSettings restore its default.
        newUserAgent = null
    }
    settings.apply {
        userAgentString = newUserAgent
        useWideViewPort = enabled
        loadWithOverviewMode = enabled

    }
    reload()
}
