/*
 * Registers SpotlightConfigVM in two Dagger map multibindings under its class key. BindsModule
 * maps that class to the view model, typed as ViewModel. KeyModule maps the same class key to the
 * constant true.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.spotlight;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SpotlightConfigVM_HiltModules {
  /**
   * The private constructor blocks instances, because the class only groups the two nested
   * modules.
   */
  private SpotlightConfigVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SpotlightConfigVM.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SpotlightConfigVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SpotlightConfigVM.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
