/*
 * Groups two Dagger modules that enter HomeViewmodel under its class key in map multibindings.
 * KeyModule contributes the constant true for that key. BindsModule maps the same key to the
 * HomeViewmodel instance as a ViewModel. All constructors here are private.
 */
package com.midelia.capture.screenshot.ui.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HomeViewmodel_HiltModules {
  private HomeViewmodel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        HomeViewmodel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        HomeViewmodel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(HomeViewmodel vm);
  }
}
