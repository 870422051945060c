/*
 * Creates SettingsViewModel objects by resolving a PreferenceRepository from the stored provider
 * and passing it to the constructor through newInstance. The two create overloads differ only in
 * the provider type they accept.
 */
package com.midelia.capture.screenshot.ui.setting.presentation;

import com.midelia.capture.screenshot.data.repositories.PreferenceRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<PreferenceRepository> prefRepoProvider;

  public SettingsViewModel_Factory(Provider<PreferenceRepository> prefRepoProvider) {
    this.prefRepoProvider = prefRepoProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The repository is resolved on each get, so scoping depends on the provider, not on this
    // factory.
    return newInstance(prefRepoProvider.get());
  }

  public static SettingsViewModel_Factory create(
      javax.inject.Provider<PreferenceRepository> prefRepoProvider) {
    // Wraps the javax.inject provider so the factory always stores a Dagger Provider.
    return new SettingsViewModel_Factory(Providers.asDaggerProvider(prefRepoProvider));
  }

  public static SettingsViewModel_Factory create(
      Provider<PreferenceRepository> prefRepoProvider) {
    return new SettingsViewModel_Factory(prefRepoProvider);
  }

  public static SettingsViewModel newInstance(PreferenceRepository prefRepo) {
    return new SettingsViewModel(prefRepo);
  }
}
