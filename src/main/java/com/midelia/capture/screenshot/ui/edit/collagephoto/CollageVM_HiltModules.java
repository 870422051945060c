/*
 * Registers CollageVM in two Dagger map multibindings keyed lazily by its class: BindsModule maps
 * the key to the CollageVM instance typed as ViewModel, and KeyModule maps the same key to true.
 */
package com.midelia.capture.screenshot.ui.edit.collagephoto;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CollageVM_HiltModules {
  private CollageVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CollageVM.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CollageVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CollageVM.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
