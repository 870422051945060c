/*
 * Exposes the preferences DataStore returned by getDataStore to Hilt, so every injection point
 * gets the same singleton, built on the application context.
 */
package com.midelia.capture.screenshot.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object DataStoreModule {
    @Provides
    @Singleton
    fun provideDataStore(@ApplicationContext context: Context): DataStore<Preferences> {
        return getDataStore(context)
    }
}
