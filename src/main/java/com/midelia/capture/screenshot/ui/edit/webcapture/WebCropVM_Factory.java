/*
 * Builds WebCropVM instances from a PreferenceRepository provider. Each call to get asks the
 * provider for a repository and hands it to newInstance, so each call yields a new view model.
 * newInstance can also be called directly when a repository is already at hand.
 */
package com.midelia.capture.screenshot.ui.edit.webcapture;

import com.midelia.capture.screenshot.data.repositories.PreferenceRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class WebCropVM_Factory implements Factory<WebCropVM> {
  private final Provider<PreferenceRepository> repositoryProvider;

  public WebCropVM_Factory(Provider<PreferenceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WebCropVM get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Converts a javax.inject provider to the Dagger Provider type before it is stored.
   */
  public static WebCropVM_Factory create(
      javax.inject.Provider<PreferenceRepository> repositoryProvider) {
    return new WebCropVM_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static WebCropVM_Factory create(Provider<PreferenceRepository> repositoryProvider) {
    return new WebCropVM_Factory(repositoryProvider);
  }

  public static WebCropVM newInstance(PreferenceRepository repository) {
    return new WebCropVM(repository);
  }
}
