/*
 * Registers DrawConfigVM with Hilt's view-model lookup through two map entries under the same lazy
 * class key. BindsModule maps the key to the instance as a ViewModel, and KeyModule maps the same
 * key to true to mark it as present.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.draw;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DrawConfigVM_HiltModules {
  private DrawConfigVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DrawConfigVM.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DrawConfigVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DrawConfigVM.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
