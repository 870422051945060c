/*
 * Supplies a PreferenceRepository to the graph from a Context. get() pulls a Context from its
 * provider and hands it to AppModule.INSTANCE, which builds the repository. Either create overload
 * can build this factory, and the static helper rejects a null result.
 */
package com.midelia.capture.screenshot.di;

import android.content.Context;

import com.midelia.capture.screenshot.data.repositories.PreferenceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvidePreferenceRepositoryFactory implements Factory<PreferenceRepository> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvidePreferenceRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceRepository get() {
    // Nothing is cached here, so every call fetches the Context again and reaches the module
    // method again.
    return providePreferenceRepository(contextProvider.get());
  }

  public static AppModule_ProvidePreferenceRepositoryFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new AppModule_ProvidePreferenceRepositoryFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_ProvidePreferenceRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvidePreferenceRepositoryFactory(contextProvider);
  }

  public static PreferenceRepository providePreferenceRepository(Context context) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePreferenceRepository(context));
  }
}
