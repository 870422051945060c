/*
 * Pairs a display name with an Android package name for share targets. The companion holds fixed
 * entries for common messaging and social apps.
 */
package com.midelia.capture.screenshot.domain.models

data class ShareableApp(val appName: String, val packageName: String) {

    companion object {
        val FACEBOOK = ShareableApp("Facebook", "com.facebook.katana")

        val TELEGRAM = ShareableApp("Telegram", "org.telegram.messenger")

        val INSTAGRAM = ShareableApp("Instagram", "com.instagram.android")

        val WHATSAPP = ShareableApp("WhatsApp", "com.whatsapp")

        val WECHAT = ShareableApp("WeChat", "com.tencent.mm")

        val MESSENGER = ShareableApp("Messenger", "com.facebook.orca")
    }
}
