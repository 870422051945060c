/*
 * Registers EditorVM in two Dagger map multibindings keyed lazily by its class: BindsModule maps
 * the key to the EditorVM instance typed as ViewModel, and KeyModule maps the same key to true.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EditorVM_HiltModules {
  private EditorVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EditorVM.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EditorVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EditorVM.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
