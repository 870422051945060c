/*
 * Builds DrawConfigVM instances for Dagger, each given a PreferenceRepository taken from the
 * stored provider at call time. The create overloads only wrap or keep a provider, so nothing is
 * built until get() runs, and newInstance is the one constructor call that both paths share.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.draw;

import com.midelia.capture.screenshot.data.repositories.PreferenceRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DrawConfigVM_Factory implements Factory<DrawConfigVM> {
  private final Provider<PreferenceRepository> prefRepoProvider;

  public DrawConfigVM_Factory(Provider<PreferenceRepository> prefRepoProvider) {
    this.prefRepoProvider = prefRepoProvider;
  }

  @Override
  public DrawConfigVM get() {
    // The provider is queried on every call, so each get() returns a fresh view model rather than
    // a cached one.
    return newInstance(prefRepoProvider.get());
  }

  public static DrawConfigVM_Factory create(
      javax.inject.Provider<PreferenceRepository> prefRepoProvider) {
    return new DrawConfigVM_Factory(Providers.asDaggerProvider(prefRepoProvider));
  }

  public static DrawConfigVM_Factory create(Provider<PreferenceRepository> prefRepoProvider) {
    return new DrawConfigVM_Factory(prefRepoProvider);
  }

  public static DrawConfigVM newInstance(PreferenceRepository prefRepo) {
    return new DrawConfigVM(prefRepo);
  }
}
