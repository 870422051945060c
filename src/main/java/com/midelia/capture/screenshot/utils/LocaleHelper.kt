/*
 * Stores the chosen language and an optional country in a private preferences file, then applies
 * them by setting the JVM default Locale and building a Context with that locale. The onCreate
 * overloads read the stored values, falling back to a default language, and go through setLocale,
 * which writes them back before updating resources. Callers must use the returned Context for the
 * locale to take effect.
 */
package com.midelia.capture.screenshot.utils

import android.content.Context
import java.util.Locale

object LocaleHelper {

    private const val SELECTED_LANGUAGE = "Locale.Helper.Selected.Language"
    private const val KEY_LANGUAGE = "KEY_LANGUAGE"
    private const val SELECTED_COUNTRY = "Locale.Helper.Selected.Country"

    /** Reads persisted language, or defaults to system. */
    fun onCreate(context: Context): Context =
        setLocale(context, currentLanguage(context, Locale.getDefault().language), currentCountry(context))

    /** Same but supply a hard default (e.g. the app's fallback language). */
    fun onCreate(context: Context, defaultLanguage: String): Context =
        setLocale(context, currentLanguage(context, defaultLanguage), currentCountry(context))

    /** Returns the persisted language, with the country appended (e.g. "fr_CA") if one is stored. */
    fun getFullLanguage(context: Context): String {
        val country = currentCountry(context)
        return if (country != null) {
            "${currentLanguage(context, "en")}_$country"
        } else {
            currentLanguage(context, "en")
        }
    }

    /**
     * Persist + apply a locale.
     */
    fun setLocale(context: Context, language: String, country: String? = null): Context {
        // Persisting first means later reads by onCreate and getFullLanguage see this language.
        persist(context, language, country)
        return updateResources(context, language, country)
    }

    private fun updateResources(context: Context, language: String, country: String?): Context {
        val locale = if (country != null) Locale(language, country) else Locale(language)
        // Changes the process-wide default, so Locale.getDefault() returns this locale everywhere,
        // including in the next parameterless onCreate.
        Locale.setDefault(locale)

        val configuration = context.resources.configuration
        configuration.setLocale(locale)

        // A new Context is returned and the passed one keeps its own resources.
        return context.createConfigurationContext(configuration)
    }

    @Suppress("DEPRECATION")
    private fun updateResourcesLegacy(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)

        val resources = context.resources
        val configuration = resources.configuration
        // Changes the existing resources in place and returns the same context, unlike
        // updateResources.
        configuration.locale = locale
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return context
    }

    /**
     * A stored value wins over default; the "en" fallback applies only if getString yields null.
     */
    private fun currentLanguage(context: Context, default: String): String =
        context.getSharedPreferences(KEY_LANGUAGE, Context.MODE_PRIVATE)
            .getString(SELECTED_LANGUAGE, default) ?: "en"

    private fun currentCountry(context: Context): String? =
        context.getSharedPreferences(KEY_LANGUAGE, Context.MODE_PRIVATE)
            .getString(SELECTED_COUNTRY, null)

    /**
     * A null country goes through putString, which removes the stored entry, so currentCountry
     * then returns null.
     */
    private fun persist(context: Context, language: String, country: String? = null) {
        context.getSharedPreferences(KEY_LANGUAGE, Context.MODE_PRIVATE).edit()
            .putString(SELECTED_LANGUAGE, language)
            .putString(SELECTED_COUNTRY, country)
            .apply()
    }
}
