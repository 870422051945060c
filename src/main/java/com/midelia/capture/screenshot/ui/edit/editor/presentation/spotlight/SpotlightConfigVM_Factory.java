/*
 * Builds SpotlightConfigVM for Dagger: each get asks the stored provider for a
 * PreferenceRepository and hands it to the constructor through newInstance. The two create
 * overloads accept either provider type, and the javax one is first adapted into a Dagger
 * Provider.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.spotlight;

import com.midelia.capture.screenshot.data.repositories.PreferenceRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SpotlightConfigVM_Factory implements Factory<SpotlightConfigVM> {
  /**
   * Queried on every get, so whether view models share one repository depends on how that binding
   * is scoped.
   */
  private final Provider<PreferenceRepository> prefRepoProvider;

  public SpotlightConfigVM_Factory(Provider<PreferenceRepository> prefRepoProvider) {
    this.prefRepoProvider = prefRepoProvider;
  }

  @Override
  public SpotlightConfigVM get() {
    return newInstance(prefRepoProvider.get());
  }

  public static SpotlightConfigVM_Factory create(
      javax.inject.Provider<PreferenceRepository> prefRepoProvider) {
    return new SpotlightConfigVM_Factory(Providers.asDaggerProvider(prefRepoProvider));
  }

  public static SpotlightConfigVM_Factory create(
      Provider<PreferenceRepository> prefRepoProvider) {
    return new SpotlightConfigVM_Factory(prefRepoProvider);
  }

  public static SpotlightConfigVM newInstance(PreferenceRepository prefRepo) {
    return new SpotlightConfigVM(prefRepo);
  }
}
