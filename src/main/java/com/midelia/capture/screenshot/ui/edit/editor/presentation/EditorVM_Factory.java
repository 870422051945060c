/*
 * Builds EditorVM instances from a StickerRepository, a CropRepository and a PreferenceRepository.
 * Each get() call reads all three providers, in that order, and passes the values to newInstance,
 * so every call yields a new EditorVM. The two create overloads differ only in provider type:
 * javax.inject providers are wrapped by Providers.asDaggerProvider before storage, while native
 * ones are stored as given.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation;

import com.midelia.capture.screenshot.data.repositories.CropRepository;
import com.midelia.capture.screenshot.data.repositories.PreferenceRepository;
import com.midelia.capture.screenshot.data.repositories.StickerRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EditorVM_Factory implements Factory<EditorVM> {
  private final Provider<StickerRepository> stickerRepoProvider;

  private final Provider<CropRepository> cropRepoProvider;

  /**
   * Named prefProvider here, but its value feeds the prefRepo argument of newInstance.
   */
  private final Provider<PreferenceRepository> prefProvider;

  public EditorVM_Factory(Provider<StickerRepository> stickerRepoProvider,
      Provider<CropRepository> cropRepoProvider, Provider<PreferenceRepository> prefProvider) {
    this.stickerRepoProvider = stickerRepoProvider;
    this.cropRepoProvider = cropRepoProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public EditorVM get() {
    return newInstance(stickerRepoProvider.get(), cropRepoProvider.get(), prefProvider.get());
  }

  public static EditorVM_Factory create(
      javax.inject.Provider<StickerRepository> stickerRepoProvider,
      javax.inject.Provider<CropRepository> cropRepoProvider,
      javax.inject.Provider<PreferenceRepository> prefProvider) {
    return new EditorVM_Factory(Providers.asDaggerProvider(stickerRepoProvider), Providers.asDaggerProvider(cropRepoProvider), Providers.asDaggerProvider(prefProvider));
  }

  public static EditorVM_Factory create(Provider<StickerRepository> stickerRepoProvider,
      Provider<CropRepository> cropRepoProvider, Provider<PreferenceRepository> prefProvider) {
    return new EditorVM_Factory(stickerRepoProvider, cropRepoProvider, prefProvider);
  }

  /**
   * Lets callers build an EditorVM from ready repositories with no providers; the argument order
   * must match the EditorVM constructor.
   */
  public static EditorVM newInstance(StickerRepository stickerRepo, CropRepository cropRepo,
      PreferenceRepository prefRepo) {
    return new EditorVM(stickerRepo, cropRepo, prefRepo);
  }
}
