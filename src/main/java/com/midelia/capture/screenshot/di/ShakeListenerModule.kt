/*
 * Supplies Hilt with one app-wide ShakeListener, created on the application context at MEDIUM
 * sensitivity, so every class that injects ShakeListener shares it.
 */
package com.midelia.capture.screenshot.di

import android.content.Context
import com.midelia.capture.screenshot.services.ShakeListener
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object ShakeListenerModule {

    @Singleton
    @Provides
    fun provideMediumSensitivityShakeListener(
        @ApplicationContext context: Context
    ): ShakeListener {
        return ShakeListener(context, ShakeListener.Sensitivity.MEDIUM)
    }
}
