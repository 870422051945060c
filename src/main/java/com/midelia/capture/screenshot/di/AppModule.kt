/*
 * Tells Hilt to build PreferenceRepository from the application context, keeping one shared
 * instance because of @Singleton.
 */
package com.midelia.capture.screenshot.di

import android.content.Context
import com.midelia.capture.screenshot.data.repositories.PreferenceRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object AppModule {
    @Provides
    @Singleton
    fun providePreferenceRepository(@ApplicationContext context: Context): PreferenceRepository {
        return PreferenceRepository(context)
    }
}
