/*
 * Registers ArgumentsVM in two maps keyed lazily by its class. BindsModule maps the key to the
 * view model instance. KeyModule maps the same key to true, marking the class as buildable by the
 * graph.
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
public final class ArgumentsVM_HiltModules {
  private ArgumentsVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ArgumentsVM.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ArgumentsVM arg);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ArgumentsVM.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence matters; the value is a fixed marker.
      return true;
    }
  }
}
