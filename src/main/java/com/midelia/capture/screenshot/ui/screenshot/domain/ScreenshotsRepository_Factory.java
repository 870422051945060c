/*
 * Builds ScreenshotsRepository instances for the dependency graph. Each get call pulls a Context
 * from the stored provider and hands it to newInstance, which only calls the constructor. Nothing
 * is cached here, so each get yields a new repository unless the graph scopes it.
 */
package com.midelia.capture.screenshot.ui.screenshot.domain;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ScreenshotsRepository_Factory implements Factory<ScreenshotsRepository> {
  private final Provider<Context> contextProvider;

  public ScreenshotsRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ScreenshotsRepository get() {
    return newInstance(contextProvider.get());
  }

  public static ScreenshotsRepository_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    // Adapts a javax.inject provider so that both create overloads end up holding the same Dagger
    // Provider type.
    return new ScreenshotsRepository_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static ScreenshotsRepository_Factory create(Provider<Context> contextProvider) {
    return new ScreenshotsRepository_Factory(contextProvider);
  }

  public static ScreenshotsRepository newInstance(Context context) {
    return new ScreenshotsRepository(context);
  }
}
