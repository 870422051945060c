/*
 * Holds shared compile-time values: image size limits, file formats and names, help and search
 * URLs, Intent extra and broadcast keys, a notification channel id, a permission request code and
 * delay values.
 */
package com.midelia.capture.screenshot.utils

internal object Constants {
    internal const val COMMON_IMAGE_SIZE = 800
    internal const val MAX_IMAGE_SIZE = 5000

    internal const val MAX_WEB_HEIGHT = 6000

    internal const val HQ_PREVIEW_SIZE = 2000

    internal const val FILE_FORMAT_JPG = "jpg"
    internal const val TMP_FILE = "tmp_image_file"


    /**
     * URL percent-encoding of a single space character.
     */
    internal const val SPACE_CHAR = "%20"

    internal const val GOOGLE_SEARCH_URL = "https://www.google.com/search?q="

    internal const val PREFIX_HTTPS = "https://"

    /**
     * Lacks "://" and the "s", so as a prefix it covers both http and https URLs, unlike
     * PREFIX_HTTPS.
     */
    internal const val PREFIX_HTTP = "http"

    internal const val FAQ_URL = "https://app-help.example/faqs.html"
    internal const val PRIVACY_URL = "https://app-help.example/privacy-policy.html"
    internal const val MORE_APPS_URL = "https://app-help.example/more-apps.html"

    internal const val FILE_FORMAT_PNG = "png"
    /**
     * Built from FILE_FORMAT_PNG at compile time, giving ".png".
     */
    internal const val SUFFIX_PNG = ".$FILE_FORMAT_PNG"

    internal const val FEEDBACK_EMAIL = "support@app-help.example"


    //Common intents
    internal const val STITCH_FROM_CAPTURED_SCREENSHOT_PATH = "stitch_from_captured_screenshot_path"
    /**
     * This key ends in uppercase, unlike the other keys, so senders and receivers must share this
     * constant rather than retype the string.
     */
    internal const val STITCH_FROM_CAPTURED_SCREENSHOT_ORIENTATION = "stitch_from_captured_screenshot_ORIENTATION"

    internal const val EDIT_FROM_CAPTURED_SCREENSHOT_PATH = "edit_from_captured_screenshot_path"

    internal const val SCREEN_CAPTURE_NOTIFICATION_CHANNEL = "Screen_capture_channel"

    internal const val PROMPT_USER_FOR_MEDIA_PROJECTION = "request_media_projection"

    internal const val PROMPT_USER_FOR_ACCESSIBILITY = "prompt_user_for_accessibility"

    internal const val EXTRA_RESULT_CODE = "resultcode"
    internal const val EXTRA_DATA = "data"
    internal const val EXTRA_SHAKE_SENS_DATA = "shake_sensitivity_data"

    internal const val EDIT_FROM_NOTIFICATIONS = "edit_from_notifications"
    internal const val HOME_FROM_NOTIFICATIONS = "home_from_notifications"

    internal const val NOTIFICATION_PERMISSION_REQUEST_CODE = 12

    internal const val HIDE_FLOATING_BUTTON_DELAY = 200L
    internal const val HIDE_SPLASH_DELAY = 300L
    internal const val GENERIC_SETUP_DELAY = 300L

    internal const val FULL_AUTO_SCROLL_DELAY = 2000L

    internal const val SHAKE_DEBOUNCE_DELAY = 1000L


    //Event names
    internal const val FLOATING_ACTION_BUTTON_BROADCAST_KEY = "floating_action_button_broadcast_key"
    /**
     * The action is qualified with the package name so it does not clash with other apps'
     * broadcast actions.
     */
    internal const val FLOATING_ACTION_BUTTON_BROADCAST_ACTION =
        "com.midelia.capture.screenshot.ACTION_STOP_FLOATING_BUTTON"
}
