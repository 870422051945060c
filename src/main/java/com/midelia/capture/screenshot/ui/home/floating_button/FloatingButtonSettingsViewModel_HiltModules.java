/*
 * Groups two Dagger modules that enter FloatingButtonSettingsViewModel under its class key in map
 * multibindings. KeyModule contributes the constant true for that key. BindsModule maps the same
 * key to the view model instance, typed as ViewModel. The private constructors keep all three
 * holder classes from being instantiated.
 */
package com.midelia.capture.screenshot.ui.home.floating_button;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FloatingButtonSettingsViewModel_HiltModules {
  private FloatingButtonSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        FloatingButtonSettingsViewModel.class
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
        FloatingButtonSettingsViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(FloatingButtonSettingsViewModel vm);
  }
}
