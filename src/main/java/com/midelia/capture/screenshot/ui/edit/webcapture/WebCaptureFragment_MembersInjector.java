/*
 * Fills the prefRepo field of a WebCaptureFragment from a PreferenceRepository provider. Callers
 * build the injector with either create overload. Each call to injectMembers then asks the
 * provider for a repository and passes it to the static injectPrefRepo. Code that already holds a
 * repository can call injectPrefRepo directly.
 */
package com.midelia.capture.screenshot.ui.edit.webcapture;

import com.midelia.capture.screenshot.data.repositories.PreferenceRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class WebCaptureFragment_MembersInjector implements MembersInjector<WebCaptureFragment> {
  private final Provider<PreferenceRepository> prefRepoProvider;

  public WebCaptureFragment_MembersInjector(Provider<PreferenceRepository> prefRepoProvider) {
    this.prefRepoProvider = prefRepoProvider;
  }

  public static MembersInjector<WebCaptureFragment> create(
      Provider<PreferenceRepository> prefRepoProvider) {
    return new WebCaptureFragment_MembersInjector(prefRepoProvider);
  }

  /**
   * Wraps a javax.inject provider as a Dagger Provider, so the stored field has one type whichever
   * overload is used.
   */
  public static MembersInjector<WebCaptureFragment> create(
      javax.inject.Provider<PreferenceRepository> prefRepoProvider) {
    return new WebCaptureFragment_MembersInjector(Providers.asDaggerProvider(prefRepoProvider));
  }

  @Override
  public void injectMembers(WebCaptureFragment instance) {
    // The provider is queried on every call, so whether two fragments share one repository depends
    // only on how that provider is scoped.
    injectPrefRepo(instance, prefRepoProvider.get());
  }

  public static void injectPrefRepo(WebCaptureFragment instance, PreferenceRepository prefRepo) {
    // Writes straight to the field, so prefRepo must be visible to this package and must not be
    // final.
    instance.prefRepo = prefRepo;
  }
}
