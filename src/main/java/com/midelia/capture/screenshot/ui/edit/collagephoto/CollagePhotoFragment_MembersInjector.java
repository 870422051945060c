/*
 * Fills the prefRepo field of a CollagePhotoFragment from a held provider. Each injectMembers call
 * pulls a value from the provider and passes it to the static injectPrefRepo, which callers can
 * also use directly with a ready repository.
 */
package com.midelia.capture.screenshot.ui.edit.collagephoto;

import com.midelia.capture.screenshot.data.repositories.PreferenceRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CollagePhotoFragment_MembersInjector implements MembersInjector<CollagePhotoFragment> {
  private final Provider<PreferenceRepository> prefRepoProvider;

  public CollagePhotoFragment_MembersInjector(Provider<PreferenceRepository> prefRepoProvider) {
    this.prefRepoProvider = prefRepoProvider;
  }

  public static MembersInjector<CollagePhotoFragment> create(
      Provider<PreferenceRepository> prefRepoProvider) {
    return new CollagePhotoFragment_MembersInjector(prefRepoProvider);
  }

  public static MembersInjector<CollagePhotoFragment> create(
      javax.inject.Provider<PreferenceRepository> prefRepoProvider) {
    // Wraps a javax.inject provider so both provider kinds end up in the same field.
    return new CollagePhotoFragment_MembersInjector(Providers.asDaggerProvider(prefRepoProvider));
  }

  @Override
  public void injectMembers(CollagePhotoFragment instance) {
    injectPrefRepo(instance, prefRepoProvider.get());
  }

  public static void injectPrefRepo(CollagePhotoFragment instance, PreferenceRepository prefRepo) {
    // Assigns the field directly, so prefRepo must not be private in CollagePhotoFragment.
    instance.prefRepo = prefRepo;
  }
}
