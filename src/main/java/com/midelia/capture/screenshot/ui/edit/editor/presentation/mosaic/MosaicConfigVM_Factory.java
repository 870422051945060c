/*
 * Builds MosaicConfigVM instances for Dagger, each given the PreferenceRepository that the stored
 * provider returns when get() runs. One create overload adapts a javax.inject provider and the
 * other keeps a Dagger provider unchanged, and both paths reach the constructor only through
 * newInstance.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.mosaic;

import com.midelia.capture.screenshot.data.repositories.PreferenceRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MosaicConfigVM_Factory implements Factory<MosaicConfigVM> {
  private final Provider<PreferenceRepository> prefRepoProvider;

  public MosaicConfigVM_Factory(Provider<PreferenceRepository> prefRepoProvider) {
    this.prefRepoProvider = prefRepoProvider;
  }

  @Override
  public MosaicConfigVM get() {
    // The provider is queried on every call, so repeated get() calls produce separate view models.
    return newInstance(prefRepoProvider.get());
  }

  public static MosaicConfigVM_Factory create(
      javax.inject.Provider<PreferenceRepository> prefRepoProvider) {
    return new MosaicConfigVM_Factory(Providers.asDaggerProvider(prefRepoProvider));
  }

  public static MosaicConfigVM_Factory create(Provider<PreferenceRepository> prefRepoProvider) {
    return new MosaicConfigVM_Factory(prefRepoProvider);
  }

  public static MosaicConfigVM newInstance(PreferenceRepository prefRepo) {
    return new MosaicConfigVM(prefRepo);
  }
}
