/*
 * Registers ExportPhotoVM with Hilt's view-model lookup through two map entries under the same
 * lazy class key. BindsModule maps the key to the instance typed as ViewModel, and KeyModule maps
 * the same key to true so the key set lists it.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.export;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ExportPhotoVM_HiltModules {
  private ExportPhotoVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ExportPhotoVM.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ExportPhotoVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ExportPhotoVM.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
