/*
 * Builds TextConfigVM for Dagger: each get asks the stored provider for a PreferenceRepository and
 * passes it to the constructor via newInstance. The create overloads accept a javax or a Dagger
 * provider, and the javax one is wrapped with Providers.asDaggerProvider first.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.text;

import com.midelia.capture.screenshot.data.repositories.PreferenceRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TextConfigVM_Factory implements Factory<TextConfigVM> {
  /**
   * Read on every get, so whether view models share one repository depends on how that binding is
   * scoped.
   */
  private final Provider<PreferenceRepository> prefRepoProvider;

  public TextConfigVM_Factory(Provider<PreferenceRepository> prefRepoProvider) {
    this.prefRepoProvider = prefRepoProvider;
  }

  @Override
  public TextConfigVM get() {
    return newInstance(prefRepoProvider.get());
  }

  public static TextConfigVM_Factory create(
      javax.inject.Provider<PreferenceRepository> prefRepoProvider) {
    return new TextConfigVM_Factory(Providers.asDaggerProvider(prefRepoProvider));
  }

  public static TextConfigVM_Factory create(Provider<PreferenceRepository> prefRepoProvider) {
    return new TextConfigVM_Factory(prefRepoProvider);
  }

  public static TextConfigVM newInstance(PreferenceRepository prefRepo) {
    return new TextConfigVM(prefRepo);
  }
}
