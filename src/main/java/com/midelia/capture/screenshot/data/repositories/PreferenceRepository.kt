/*
 * Stores app and editor settings across two SharedPreferences files. All reads and writes go to
 * the "screen_expert" file, and an older file from PreferenceConfiguration is only read, for pro
 * status. Editor config objects are stored as Gson JSON strings and replaced by their default
 * constructors when absent. Primitive settings use literal defaults. Every write uses apply, so
 * the in-memory value changes at once and the disk write happens later.
 */
package com.midelia.capture.screenshot.data.repositories

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Environment
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.DrawConfig
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.ExportImageParam
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.MenuAction
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.MosaicConfig
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.SpotlightConfig
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.TextConfig
import com.midelia.capture.screenshot.ui.setting.ScreenOrientation
import com.midelia.capture.screenshot.ui.setting.toolorder.ToolsOrder
import com.midelia.capture.screenshot.utils.PreferenceConfiguration
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Class for storing data in preferences
 */
@Singleton
class PreferenceRepository @Inject constructor(
    @ApplicationContext val context: Context
) {
    /**
     * Gson maps JSON keys to field names by reflection. Renaming a field in a config class means
     * its previously saved value is no longer read back.
     */
    private val gson = Gson()

    /**
     * Changing this file name would leave every saved setting behind in the old file, unread.
     */
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("screen_expert", Context.MODE_PRIVATE)

    /**
     * Read only by isProAccount and never written or cleared by this class.
     */
    private val oldSharedPreferences: SharedPreferences =
        PreferenceConfiguration.getPref(context)

    /**
     * These strings are the names already on disk, so changing one loses its stored value. Note
     * that KEY_SHOW_SAVE_TO_GALLERY is stored as "save_to_gallery".
     */
    companion object {
        // Preferences Keys
        private const val KEY_TEXT_CONFIG = "text_config"
        private const val KEY_LANGUAGE = "language"
        private const val KEY_MOSAIC_CONFIG = "mosaic_config"
        private const val KEY_SPOTLIGHT_CONFIG = "spotlight_config"
        private const val KEY_DRAW_CONFIG = "draw_config"
        private const val KEY_SAVE_PARAM = "save_param"
        private const val KEY_SHOW_SAVE_DIALOG = "show_save_dialog"
        private const val KEY_PRO_ACCOUNT = "KEY_PRO_ACCOUNT"
        private const val KEY_PREFIX_FILE_NAME = "prefix_file_name"
        private const val KEY_THEME = "app_theme"
        private const val KEY_SCREEN_ORIENTATION = "KEY_SCREEN_ORIENTATION"
        private const val KEY_SHOW_CONFIRM_DIALOG = "show_confirm_dialog"
        private const val KEY_SHOW_IN_APP_REVIEW = "show_in_app_review"
        private const val KEY_SHOW_SAVE_TO_GALLERY = "save_to_gallery"
        private const val KEY_SAVED_PATH = "KEY_SAVED_PATH"
        private const val KEY_LIST_TOOL = "KEY_LIST_TOOL"
    }

    /**
     * Preference Configuration for Text
     */
    fun getTextConfig(): TextConfig {
        // A missing key yields null, which selects the default TextConfig. Malformed JSON makes
        // gson.fromJson throw, and this method does not catch it.
        val json = sharedPreferences.getString(KEY_TEXT_CONFIG, null)
        return if (json != null) gson.fromJson(json, TextConfig::class.java)
        else TextConfig()
    }

    fun setTextConfig(textConfig: TextConfig) {
        // Because apply updates the in-memory map immediately, a getTextConfig call straight
        // afterwards already sees the new value.
        val json = gson.toJson(textConfig)
        sharedPreferences
            .edit()
            .putString(KEY_TEXT_CONFIG, json)
            .apply()
    }

    /**
     * Preference Configuration for Language
     */
    fun getCurrentLanguage(): String {
        // The elvis operator covers the platform type's nullability, so callers always get a
        // String, "en" when nothing is set.
        return sharedPreferences.getString(KEY_LANGUAGE, "en") ?: "en"
    }

    fun setCurrentLanguage(value: String) {
        sharedPreferences
            .edit()
            .putString(KEY_LANGUAGE, value)
            .apply()
    }

    /**
     * Preference Requirement for Mosaic
     */
    fun getMosaicConfig(): MosaicConfig {
        // Uses the same read pattern as the text config: stored JSON if present, otherwise a
        // default-constructed MosaicConfig.
        val json = sharedPreferences.getString(KEY_MOSAIC_CONFIG, null)
        return if (json != null) gson.fromJson(json, MosaicConfig::class.java)
        else MosaicConfig()
    }

    fun setMosaicConfig(mosaicConfig: MosaicConfig) {
        val json = gson.toJson(mosaicConfig)
        sharedPreferences
            .edit()
            .putString(KEY_MOSAIC_CONFIG, json)
            .apply()
    }

    /**
     * Preference Requirement for Spotlight
     */
    fun getSpotlightConfig(): SpotlightConfig {
        val json = sharedPreferences.getString(KEY_SPOTLIGHT_CONFIG, null)
        return if (json != null) gson.fromJson(json, SpotlightConfig::class.java)
        else SpotlightConfig()
    }

    fun setSpotlightConfig(spotlightConfig: SpotlightConfig) {
        val json = gson.toJson(spotlightConfig)
        sharedPreferences
            .edit()
            .putString(KEY_SPOTLIGHT_CONFIG, json)
            .apply()
    }

    /**
     * Preference Requirement for Draw
     */
    fun getDrawConfig(): DrawConfig {
        val json = sharedPreferences.getString(KEY_DRAW_CONFIG, null)
        return if (json != null) gson.fromJson(json, DrawConfig::class.java)
        else DrawConfig()
    }

    fun setDrawConfig(drawConfig: DrawConfig) {
        val json = gson.toJson(drawConfig)
        sharedPreferences
            .edit()
            .putString(KEY_DRAW_CONFIG, json)
            .apply()
    }

    /**
     * Preference Requirement for Saved Configuration
     */
    fun getExportImageParam(): ExportImageParam {
        // The export settings live under "save_param", not under a key named after
        // ExportImageParam.
        val json = sharedPreferences.getString(KEY_SAVE_PARAM, null)
        return if (json != null) gson.fromJson(json, ExportImageParam::class.java)
        else ExportImageParam()
    }

    fun setExportImageParam(saveParam: ExportImageParam) {
        val json = gson.toJson(saveParam)
        sharedPreferences
            .edit()
            .putString(KEY_SAVE_PARAM, json)
            .apply()
    }

    /**
     * Preference Requirement for Show Save Dialog
     */
    fun getShouldShowSaveDialog(): Boolean {
        // Defaults to true, so the dialog shows until false is stored.
        return sharedPreferences
            .getBoolean(KEY_SHOW_SAVE_DIALOG, true)
    }

    fun setShouldShowSaveDialog(value: Boolean) {
        sharedPreferences
            .edit()
            .putBoolean(KEY_SHOW_SAVE_DIALOG, value)
            .apply()
    }

    /**
     * Preference Requirement for Pro Account
     */
    fun isProAccount(): Boolean {
        // The result is true if either file flags pro. For example, if the old flag is true,
        // setProAccount(false) still leaves this returning true.
        val preferenceProAccount = sharedPreferences.getBoolean(KEY_PRO_ACCOUNT, false)
        return preferenceProAccount ||
            PreferenceConfiguration.getInAppProductPurchasePref(oldSharedPreferences)
    }

    fun setProAccount(value: Boolean) {
        sharedPreferences
            .edit()
            .putBoolean(KEY_PRO_ACCOUNT, value)
            .apply()
    }

    /**
     * Preference Configuration for File Name
     */
    fun getPrefixFileName(): String {
        // Falls back to "ScreenshotExpert" both when the key is absent and, through the elvis
        // operator, when null comes back.
        val fileName = sharedPreferences.getString(KEY_PREFIX_FILE_NAME, "ScreenshotExpert")
        return fileName ?: "ScreenshotExpert"
    }

    fun setPrefixFileName(value: String) {
        sharedPreferences
            .edit()
            .putString(KEY_PREFIX_FILE_NAME, value)
            .apply()
    }

    /**
     * Preference Configuration for Theme
     */
    fun getCurrentTheme(): String {
        // Returns the theme as a raw string, "Auto" by default. No validation is done here.
        return sharedPreferences
            .getString(KEY_THEME, "Auto") ?: "Auto"
    }

    fun setCurrentTheme(value: String) {
        sharedPreferences
            .edit()
            .putString(KEY_THEME, value)
            .apply()
    }


    /**
     * Preference Configuration for Screen Orientation
     */
    fun getScreenOrientation(): ScreenOrientation {
        // The stored value is an enum constant's string form, written by setScreenOrientation.
        val pref = sharedPreferences
            .getString(KEY_SCREEN_ORIENTATION, null)
        return try {
            // A null value becomes PORTRAIT's name. A stored string matching no constant makes
            // valueOf throw, and the catch below turns that into PORTRAIT.
            ScreenOrientation.valueOf(pref ?: ScreenOrientation.PORTRAIT.toString())
        } catch (e: Exception) {
            ScreenOrientation.PORTRAIT
        }
    }

    fun setScreenOrientation(value: ScreenOrientation) {
        // The round trip works only while toString returns the constant name; otherwise reads fall
        // back to PORTRAIT.
        sharedPreferences
            .edit()
            .putString(KEY_SCREEN_ORIENTATION, value.toString())
            .apply()
    }

    /**
     * Preference Requirement for Show Confirm Dialog
     */
    fun getShouldShowConfirmDialog(): Boolean {
        return sharedPreferences
            .getBoolean(KEY_SHOW_CONFIRM_DIALOG, true)
    }

    fun setShouldShowConfirmDialog(value: Boolean) {
        sharedPreferences
            .edit()
            .putBoolean(KEY_SHOW_CONFIRM_DIALOG, value)
            .apply()
    }

    /**
     * Preference Requirement for Show In App Review
     */
    fun getShouldShowInAppReview(): Boolean {
        return sharedPreferences
            .getBoolean(KEY_SHOW_IN_APP_REVIEW, true)
    }

    fun setShouldShowInAppReview(value: Boolean) {
        sharedPreferences
            .edit()
            .putBoolean(KEY_SHOW_IN_APP_REVIEW, value)
            .apply()
    }

    /**
     * Preference Requirement for Show Save to Gallery
     */
    fun getShouldSaveToGallery(): Boolean {
        return sharedPreferences
            .getBoolean(KEY_SHOW_SAVE_TO_GALLERY, true)
    }

    fun setShouldSaveToGallery(value: Boolean) {
        sharedPreferences
            .edit()
            .putBoolean(KEY_SHOW_SAVE_TO_GALLERY, value)
            .apply()
    }

    fun getImageSavedPath(): String {
        // A path is computed only when none has been saved, and the computed default is not
        // written back.
        return sharedPreferences.getString(KEY_SAVED_PATH, null) ?: getDefaultSavedPath()
    }

    fun setImageSavedPath(value: String) {
        sharedPreferences
            .edit()
            .putString(KEY_SAVED_PATH, value)
            .apply()
    }

    fun getListTools(): List<ToolsOrder> {
        val json = sharedPreferences
            .getString(KEY_LIST_TOOL, null)
        return if (json != null) {
            // The TypeToken keeps the List element type, which erasure would otherwise lose, so
            // Gson builds ToolsOrder objects.
            val type = object : TypeToken<List<ToolsOrder>>() {}.type
            return gson.fromJson(json, type)
        } else getDefaultTools()
    }

    fun setListTools(listTool: List<ToolsOrder>) {
        // Saves the whole ordered list. getListTools then returns this exact order instead of the
        // defaults.
        sharedPreferences
            .edit()
            .putString(KEY_LIST_TOOL, gson.toJson(listTool))
            .apply()
    }

    /**
     * On Q and later this returns a relative "Pictures/<app name>" string. Earlier versions get an
     * absolute path under public Pictures, so callers receive different path forms depending on
     * SDK level.
     */
    @Suppress("DEPRECATION")
    private fun getDefaultSavedPath(): String {
        val appName = context.getString(R.string.app_name)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            "${Environment.DIRECTORY_PICTURES}${File.separator}${appName}"
        } else {
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), appName).absolutePath
        }
    }

    /**
     * Used only when no tool list has been saved: all eight tools, enabled, in this order.
     */
    private fun getDefaultTools(): List<ToolsOrder> {
        return listOf(
            ToolsOrder(MenuAction.NEW, true),
            ToolsOrder(MenuAction.DRAW, true),
            ToolsOrder(MenuAction.TEXT, true),
            ToolsOrder(MenuAction.CROP, true),
            ToolsOrder(MenuAction.STICKER, true),
            ToolsOrder(MenuAction.SPOTLIGHT, true),
            ToolsOrder(MenuAction.MOSAIC, true),
            ToolsOrder(MenuAction.PHOTO, true),
        )
    }

    /**
     * Wipes only the "screen_expert" file. The old file is untouched, so isProAccount can still
     * return true afterwards.
     */
    fun clear() {
        sharedPreferences.edit().clear().apply()
    }
}
