/*
 * Supplies the medium-sensitivity ShakeListener binding. get() reads a Context from its provider
 * and passes it to ShakeListenerModule.INSTANCE, whose method builds the listener. The two create
 * overloads differ only in the provider type they accept. The static helper can be called directly
 * by code that already holds a Context.
 */
package com.midelia.capture.screenshot.di;

import android.content.Context;

import com.midelia.capture.screenshot.services.ShakeListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ShakeListenerModule_ProvideMediumSensitivityShakeListenerFactory implements Factory<ShakeListener> {
  private final Provider<Context> contextProvider;

  public ShakeListenerModule_ProvideMediumSensitivityShakeListenerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ShakeListener get() {
    // This factory holds no listener of its own, so each call asks the module for one again.
    return provideMediumSensitivityShakeListener(contextProvider.get());
  }

  public static ShakeListenerModule_ProvideMediumSensitivityShakeListenerFactory create(
      javax.inject.Provider<Context> contextProvider) {
    // Wraps a javax.inject provider as Dagger's Provider type so both overloads share one
    // constructor.
    return new ShakeListenerModule_ProvideMediumSensitivityShakeListenerFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static ShakeListenerModule_ProvideMediumSensitivityShakeListenerFactory create(
      Provider<Context> contextProvider) {
    return new ShakeListenerModule_ProvideMediumSensitivityShakeListenerFactory(contextProvider);
  }

  public static ShakeListener provideMediumSensitivityShakeListener(Context context) {
    // A null return from the module method fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ShakeListenerModule.INSTANCE.provideMediumSensitivityShakeListener(context));
  }
}
