/*
 * Creates ScreenshotsViewmodel objects by resolving a ScreenshotsRepository from the stored
 * provider and passing it to the constructor through newInstance. The two create overloads differ
 * only in the provider type they accept.
 */
package com.midelia.capture.screenshot.ui.screenshot.presentation;

import com.midelia.capture.screenshot.ui.screenshot.domain.ScreenshotsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ScreenshotsViewmodel_Factory implements Factory<ScreenshotsViewmodel> {
  private final Provider<ScreenshotsRepository> repositoryProvider;

  public ScreenshotsViewmodel_Factory(Provider<ScreenshotsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ScreenshotsViewmodel get() {
    // The repository is looked up on every call, so each view model gets whatever instance the
    // provider returns at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static ScreenshotsViewmodel_Factory create(
      javax.inject.Provider<ScreenshotsRepository> repositoryProvider) {
    // Converts the javax.inject provider before storing it, so get always works on a Dagger
    // Provider.
    return new ScreenshotsViewmodel_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static ScreenshotsViewmodel_Factory create(
      Provider<ScreenshotsRepository> repositoryProvider) {
    return new ScreenshotsViewmodel_Factory(repositoryProvider);
  }

  public static ScreenshotsViewmodel newInstance(ScreenshotsRepository repository) {
    return new ScreenshotsViewmodel(repository);
  }
}
