/*
 * Opens the app's private preferences file and reads the purchase flag from a SharedPreferences
 * instance the caller passes in.
 */
package com.midelia.capture.screenshot.utils

import android.content.Context
import android.content.SharedPreferences

object PreferenceConfiguration {
    private const val PREFERENCE_NAME = "ScreenshotExpert_Prefs"
    private const val IN_APP_KEY= "IN APP PRODUCT PURCHASED"

    fun getPref(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
    }

// IN APP PURCHASE UTILS
    fun getInAppProductPurchasePref(sharedPreferences: SharedPreferences) : Boolean{
        // Returns false when the flag was never written.
        return sharedPreferences.getBoolean(IN_APP_KEY, false)
    }
}
