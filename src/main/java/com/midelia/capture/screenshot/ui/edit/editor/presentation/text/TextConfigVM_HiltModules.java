/*
 * Registers TextConfigVM in two Dagger map multibindings keyed by its class. BindsModule maps that
 * class to the view model, typed as ViewModel. KeyModule maps the same class key to the constant
 * true.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.text;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TextConfigVM_HiltModules {
  /**
   * The private constructor blocks instances, since the class only groups the two nested modules.
   */
  private TextConfigVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TextConfigVM.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TextConfigVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TextConfigVM.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
