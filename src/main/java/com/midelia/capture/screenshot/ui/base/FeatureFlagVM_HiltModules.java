/*
 * Registers FeatureFlagVM in two maps keyed lazily by its class. BindsModule maps the key to the
 * view model instance. KeyModule maps the same key to true, so the class is listed as buildable.
 */
package com.midelia.capture.screenshot.ui.base;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Definition of HiltViewModels necessary for use with Hilt extensions.
 */
public final class FeatureFlagVM_HiltModules {
  private FeatureFlagVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FeatureFlagVM.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FeatureFlagVM arg);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FeatureFlagVM.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // A fixed marker; the lookup depends only on the key being present.
      return true;
    }
  }
}
