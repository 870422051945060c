/*
 * Tells Hilt to build PreferenceRepository from the application context, keeping one shared
 * instance because of @Singleton.
 */
package com.midelia.capture.screenshot.di

import android.content.Context
import com.midelia.capture.screenshot.data.repositories.PreferenceRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Provides
    @Singleton
    fun providePreferenceRepository(@ApplicationContext context: Context): PreferenceRepository {
        return PreferenceRepository(context)
    }
}
