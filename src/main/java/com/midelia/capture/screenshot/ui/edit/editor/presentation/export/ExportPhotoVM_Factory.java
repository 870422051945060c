/*
 * Builds ExportPhotoVM instances for Dagger from two dependencies, a PreferenceRepository and a
 * PreferencesManager, each drawn from its own provider when get() runs. The javax.inject create
 * overload adapts both providers through Providers.asDaggerProvider before storing them, the other
 * overload stores them unchanged, and newInstance performs the constructor call for both.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.export;

import com.midelia.capture.screenshot.data.PreferencesManager;
import com.midelia.capture.screenshot.data.repositories.PreferenceRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ExportPhotoVM_Factory implements Factory<ExportPhotoVM> {
  private final Provider<PreferenceRepository> prefRepoProvider;

  /**
   * Despite its name, this field provides the PreferencesManager, which is passed as the second
   * constructor argument.
   */
  private final Provider<PreferencesManager> dataStoreProvider;

  public ExportPhotoVM_Factory(Provider<PreferenceRepository> prefRepoProvider,
      Provider<PreferencesManager> dataStoreProvider) {
    this.prefRepoProvider = prefRepoProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public ExportPhotoVM get() {
    // Both providers are queried on every call, so each get() yields a new view model. The
    // argument order must match newInstance and the constructor, with the repository first and the
    // manager second.
    return newInstance(prefRepoProvider.get(), dataStoreProvider.get());
  }

  public static ExportPhotoVM_Factory create(
      javax.inject.Provider<PreferenceRepository> prefRepoProvider,
      javax.inject.Provider<PreferencesManager> dataStoreProvider) {
    return new ExportPhotoVM_Factory(Providers.asDaggerProvider(prefRepoProvider), Providers.asDaggerProvider(dataStoreProvider));
  }

  public static ExportPhotoVM_Factory create(Provider<PreferenceRepository> prefRepoProvider,
      Provider<PreferencesManager> dataStoreProvider) {
    return new ExportPhotoVM_Factory(prefRepoProvider, dataStoreProvider);
  }

  public static ExportPhotoVM newInstance(PreferenceRepository prefRepo,
      PreferencesManager dataStore) {
    return new ExportPhotoVM(prefRepo, dataStore);
  }
}
