/*
 * Builds FloatingButtonSettingsViewModel instances from a PreferencesManager provider. Either
 * create overload wraps or stores the provider. Each call to get then asks the provider for a
 * manager and passes it to newInstance, which constructs a new view model. Callers holding a
 * manager can skip the provider and call newInstance directly.
 */
package com.midelia.capture.screenshot.ui.home.floating_button;

import com.midelia.capture.screenshot.data.PreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FloatingButtonSettingsViewModel_Factory implements Factory<FloatingButtonSettingsViewModel> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  public FloatingButtonSettingsViewModel_Factory(
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public FloatingButtonSettingsViewModel get() {
    // Nothing is cached here, so repeated get calls never return the same view model object.
    return newInstance(preferencesManagerProvider.get());
  }

  /**
   * Wraps a javax.inject provider with Providers.asDaggerProvider, so the constructor always
   * receives the Dagger Provider type.
   */
  public static FloatingButtonSettingsViewModel_Factory create(
      javax.inject.Provider<PreferencesManager> preferencesManagerProvider) {
    return new FloatingButtonSettingsViewModel_Factory(
        Providers.asDaggerProvider(preferencesManagerProvider));
  }

  public static FloatingButtonSettingsViewModel_Factory create(
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new FloatingButtonSettingsViewModel_Factory(preferencesManagerProvider);
  }

  public static FloatingButtonSettingsViewModel newInstance(
      PreferencesManager preferencesManager) {
    return new FloatingButtonSettingsViewModel(preferencesManager);
  }
}
