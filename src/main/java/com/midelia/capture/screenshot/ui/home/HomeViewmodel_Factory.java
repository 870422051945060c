/*
 * Builds HomeViewmodel instances from a PreferencesManager provider. Each call to get asks the
 * provider for a manager and passes it to newInstance, so every call constructs a new view model.
 * newInstance can be used on its own when a manager is already available.
 */
package com.midelia.capture.screenshot.ui.home;

import com.midelia.capture.screenshot.data.PreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class HomeViewmodel_Factory implements Factory<HomeViewmodel> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  public HomeViewmodel_Factory(Provider<PreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public HomeViewmodel get() {
    return newInstance(preferencesManagerProvider.get());
  }

  /**
   * Converts a javax.inject provider to the Dagger Provider type, so the stored field has one type
   * whichever create overload is called.
   */
  public static HomeViewmodel_Factory create(
      javax.inject.Provider<PreferencesManager> preferencesManagerProvider) {
    return new HomeViewmodel_Factory(Providers.asDaggerProvider(preferencesManagerProvider));
  }

  public static HomeViewmodel_Factory create(
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new HomeViewmodel_Factory(preferencesManagerProvider);
  }

  public static HomeViewmodel newInstance(PreferencesManager preferencesManager) {
    return new HomeViewmodel(preferencesManager);
  }
}
