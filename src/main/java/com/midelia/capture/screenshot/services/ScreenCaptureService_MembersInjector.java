/*
 * Fills a ScreenCaptureService's shakeListener and preferencesManager fields after the object
 * already exists. injectMembers pulls one value from each provider and assigns it through the
 * static setters, which write the fields directly. Because of that, those fields cannot be
 * private. Until injectMembers runs, both fields keep their default null.
 */
package com.midelia.capture.screenshot.services;

import com.midelia.capture.screenshot.data.PreferencesManager;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ScreenCaptureService_MembersInjector implements MembersInjector<ScreenCaptureService> {
  private final Provider<ShakeListener> shakeListenerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public ScreenCaptureService_MembersInjector(Provider<ShakeListener> shakeListenerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.shakeListenerProvider = shakeListenerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<ScreenCaptureService> create(
      Provider<ShakeListener> shakeListenerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new ScreenCaptureService_MembersInjector(shakeListenerProvider, preferencesManagerProvider);
  }

  public static MembersInjector<ScreenCaptureService> create(
      javax.inject.Provider<ShakeListener> shakeListenerProvider,
      javax.inject.Provider<PreferencesManager> preferencesManagerProvider) {
    return new ScreenCaptureService_MembersInjector(Providers.asDaggerProvider(shakeListenerProvider), Providers.asDaggerProvider(preferencesManagerProvider));
  }

  @Override
  public void injectMembers(ScreenCaptureService instance) {
    // The shake listener is assigned first, then the preferences manager. Whether either get()
    // returns a shared object depends on the provider passed in.
    injectShakeListener(instance, shakeListenerProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  public static void injectShakeListener(ScreenCaptureService instance,
      ShakeListener shakeListener) {
    // The static form lets a component set this single field without building an injector
    // instance.
    instance.shakeListener = shakeListener;
  }

  public static void injectPreferencesManager(ScreenCaptureService instance,
      PreferencesManager preferencesManager) {
    // Overwrites any earlier value, so running injection twice replaces the manager with a fresh
    // provider result.
    instance.preferencesManager = preferencesManager;
  }
}
