/*
 * Reads and writes boolean, int and string values in a Preferences DataStore by string key. Saves
 * suspend and go through edit on the IO dispatcher, so a write never waits for the caller's
 * (main) thread inside the store's single writer; reads return Flows mapped from dataStore.data,
 * with a fallback when the key is absent. loadBooleanInstantly blocks the calling thread to read one boolean into
 * instantBooleanData, a single StateFlow shared by every caller, so the most recent call decides
 * its value.
 */
package com.midelia.capture.screenshot.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

@Singleton
class PreferencesManager @Inject constructor(private val dataStore: DataStore<Preferences>) {

    // Boolean Example
    val exampleBooleanFlow: Flow<Boolean> =
        dataStore.data.map { preferences -> preferences[EXAMPLE_BOOLEAN_KEY] ?: false }

    //for instant data
    val instantBooleanData = MutableStateFlow(false)

    // String Example
    val exampleStringFlow: Flow<String> =
        dataStore.data.map { preferences -> preferences[EXAMPLE_STRING_KEY] ?: "Default" }

    suspend fun saveBoolean(value: Boolean, key: String) {
        val booleanKey = booleanPreferencesKey(key)
        withContext(Dispatchers.IO) { dataStore.edit { preferences -> preferences[booleanKey] = value } }
    }

    suspend fun saveInt(value: Int, key: String) {
        val intKey = intPreferencesKey(key)
        withContext(Dispatchers.IO) { dataStore.edit { preferences -> preferences[intKey] = value } }
    }

    /**
     * A missing key emits defaultValue, which is -1 unless given. distinctUntilChanged suppresses
     * re-emission when some other key changes but this value stays the same.
     */
    fun getInt(key: String, defaultValue: Int = -1): Flow<Int> {
        val intKey = intPreferencesKey(key)
        return dataStore.data
            .map { preferences -> preferences[intKey] ?: defaultValue }
            .distinctUntilChanged()
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Flow<Boolean> {
        val booleanKey = booleanPreferencesKey(key)
        return dataStore.data
            .map { preferences -> preferences[booleanKey] ?: defaultValue }
            .distinctUntilChanged()
    }

    /**
     * first() takes only the current snapshot, and runBlocking holds the caller's thread until
     * DataStore delivers it. Calling this on the main thread can therefore stall the UI during the
     * first disk read.
     */
    fun loadBooleanInstantly(key: String, defaultValue: Boolean = false) {
        val booleanKey = booleanPreferencesKey(key)
        runBlocking {
            instantBooleanData.value =
                dataStore.data.map { preferences -> preferences[booleanKey] ?: defaultValue }.first()
        }

    }

    suspend fun saveString(value: String, key: String) {
        val stringKey = stringPreferencesKey(key)
        withContext(Dispatchers.IO) { dataStore.edit { preferences -> preferences[stringKey] = value } }
    }

    /**
     * Unlike getInt and getBoolean, there is no defaultValue parameter, so an absent key always
     * maps to the fixed fallback.
     */
    fun getString(key: String): Flow<String> {
        val stringKey = stringPreferencesKey(key)
        return dataStore.data
            .map { preferences -> preferences[stringKey] ?: "" }
            .distinctUntilChanged()
    }

    companion object {
        val EXAMPLE_BOOLEAN_KEY = booleanPreferencesKey("example_boolean")
        val EXAMPLE_STRING_KEY = stringPreferencesKey("example_string")
    }
}
