/*
 * Builds CollageVM instances from a GalleryRepository and a PreferenceRepository. Every get() call
 * asks both providers for values and hands them to newInstance, so each call makes a new
 * CollageVM. The two create overloads differ only in the provider type they accept; the
 * javax.inject form is adapted before storage.
 */
package com.midelia.capture.screenshot.ui.edit.collagephoto;

import com.midelia.capture.screenshot.data.repositories.GalleryRepository;
import com.midelia.capture.screenshot.data.repositories.PreferenceRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CollageVM_Factory implements Factory<CollageVM> {
  private final Provider<GalleryRepository> galleryRepositoryProvider;

  private final Provider<PreferenceRepository> prefRepoProvider;

  public CollageVM_Factory(Provider<GalleryRepository> galleryRepositoryProvider,
      Provider<PreferenceRepository> prefRepoProvider) {
    this.galleryRepositoryProvider = galleryRepositoryProvider;
    this.prefRepoProvider = prefRepoProvider;
  }

  @Override
  public CollageVM get() {
    // Providers are read in constructor-argument order, gallery first, then preferences.
    return newInstance(galleryRepositoryProvider.get(), prefRepoProvider.get());
  }

  public static CollageVM_Factory create(
      javax.inject.Provider<GalleryRepository> galleryRepositoryProvider,
      javax.inject.Provider<PreferenceRepository> prefRepoProvider) {
    return new CollageVM_Factory(Providers.asDaggerProvider(galleryRepositoryProvider), Providers.asDaggerProvider(prefRepoProvider));
  }

  public static CollageVM_Factory create(Provider<GalleryRepository> galleryRepositoryProvider,
      Provider<PreferenceRepository> prefRepoProvider) {
    return new CollageVM_Factory(galleryRepositoryProvider, prefRepoProvider);
  }

  /**
   * Lets callers build a CollageVM from ready values without any provider.
   */
  public static CollageVM newInstance(GalleryRepository galleryRepository,
      PreferenceRepository prefRepo) {
    return new CollageVM(galleryRepository, prefRepo);
  }
}
