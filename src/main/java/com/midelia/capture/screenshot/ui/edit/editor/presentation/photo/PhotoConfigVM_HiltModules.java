/*
 * Registers PhotoConfigVM in two Dagger map multibindings keyed by its class. BindsModule maps
 * that class to the view model, typed as ViewModel. KeyModule maps the same class key to true.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.photo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PhotoConfigVM_HiltModules {
  /**
   * The private constructor blocks instances, since the class only groups the two nested modules.
   */
  private PhotoConfigVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PhotoConfigVM.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PhotoConfigVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PhotoConfigVM.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
