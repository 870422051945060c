/*
 * Builds MainActivityViewModel instances. get() takes a PreferencesManager from its provider and
 * passes it to newInstance, which calls the constructor. The key modules in this package put the
 * view model into the class-keyed maps. This factory only constructs it.
 */
package com.midelia.capture.screenshot.ui.activities;

import com.midelia.capture.screenshot.data.PreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  public MainActivityViewModel_Factory(Provider<PreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Each call builds a new view model and fetches the manager from its provider again.
    return newInstance(preferencesManagerProvider.get());
  }

  public static MainActivityViewModel_Factory create(
      javax.inject.Provider<PreferencesManager> preferencesManagerProvider) {
    return new MainActivityViewModel_Factory(Providers.asDaggerProvider(preferencesManagerProvider));
  }

  public static MainActivityViewModel_Factory create(
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new MainActivityViewModel_Factory(preferencesManagerProvider);
  }

  public static MainActivityViewModel newInstance(PreferencesManager preferencesManager) {
    // Static so a component holding a manager can construct the view model without a factory
    // instance.
    return new MainActivityViewModel(preferencesManager);
  }
}
