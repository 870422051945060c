/*
 * Keeps the string keys for stored settings in one place, so the code that reads a setting and the
 * code that writes it use the same spelling.
 */
package com.midelia.capture.screenshot.utils

object PreferencesKeys {
    /**
     * Each value is the literal key saved in preferences, so changing a value loses settings
     * already saved under the old text.
     */
    const val IS_FLOATING_BUTTON_ENABLED = "is_floating_button_enabled"
    const val IS_STARTUP_SERVICE_ENABLED = "is_startup_service_enabled"
    const val IS_SHAKE_SENS_BUTTON_ENABLED = "is_shake_sens_button_enabled"
    const val IS_SOUND_AFTER_CAPTURE_ENABLED = "is_sound_after_capture_enabled"
    const val IS_SHOW_MENU_ICONS_ENABLED = "is_show_menu_icons_enabled"
    const val IS_LONG_SCREENSHOT_ENABLED = "is_long_screenshot_enabled"
    const val LOCK_FLOATING_BUTTON_POSITION = "lock_floating_button_position"
    const val AUTO_HIDE_FLOATING_BUTTON_TO_SIDE = "auto_hide_floating_button_to_side"
    const val FLOATING_BUTTON_SIZE = "floating_button_size"
    const val FLOATING_BUTTON_OPACITY = "floating_button_opacity"
    const val FLOATING_BUTTON_BACKGROUND_COLOR = "floating_button_background_color"
    const val PROMPT_FOR_REVIEW = "prompt_for_review"
    const val SHAKE_SENSITIVITY = "shake_sensitivity"
    const val FILE_QUALITY = "file_quality"
    const val FILE_PREFIX = "file_prefix"
    const val FILE_FORMAT = "file_format"
    /**
     * The value ends in "options" while the constant name is singular, so code must use the
     * constant rather than a key spelled from the name.
     */
    const val AUTO_SCROLL_OPTION = "auto_scroll_options"
    const val EXCLUDE_OPTIONS = "exclude_options"
    const val SHOW_HINTS = "show_hints"
    const val SHOW_ONBOARDING = "show_onboarding"
    const val AUTO_SCROLL_TUTORIAL = "auto_scroll_tutorial"
}
