/*
 * Builds FeatureFlagVM instances from a PreferenceRepository. get() fetches the repository from
 * its provider and passes it to newInstance, which calls the constructor. Either create overload
 * yields the same factory, whichever provider type the caller holds.
 */
package com.midelia.capture.screenshot.ui.base;

import com.midelia.capture.screenshot.data.repositories.PreferenceRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FeatureFlagVM_Factory implements Factory<FeatureFlagVM> {
  private final Provider<PreferenceRepository> prefRepoProvider;

  public FeatureFlagVM_Factory(Provider<PreferenceRepository> prefRepoProvider) {
    this.prefRepoProvider = prefRepoProvider;
  }

  @Override
  public FeatureFlagVM get() {
    // Every call yields a new view model and asks the provider for a repository again.
    return newInstance(prefRepoProvider.get());
  }

  public static FeatureFlagVM_Factory create(
      javax.inject.Provider<PreferenceRepository> prefRepoProvider) {
    return new FeatureFlagVM_Factory(Providers.asDaggerProvider(prefRepoProvider));
  }

  public static FeatureFlagVM_Factory create(Provider<PreferenceRepository> prefRepoProvider) {
    return new FeatureFlagVM_Factory(prefRepoProvider);
  }

  public static FeatureFlagVM newInstance(PreferenceRepository prefRepo) {
    return new FeatureFlagVM(prefRepo);
  }
}
