/*
 * Groups two Dagger modules that both enter WebCropVM under its class key in map multibindings.
 * KeyModule contributes the constant true for that key. BindsModule maps the same key to the
 * WebCropVM instance, typed as ViewModel. The private constructors stop anyone from instantiating
 * these holders.
 */
package com.midelia.capture.screenshot.ui.edit.webcapture;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WebCropVM_HiltModules {
  private WebCropVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        WebCropVM.class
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
        WebCropVM.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(WebCropVM vm);
  }
}
