/*
 * Registers ScreenshotsViewmodel in two class-keyed Dagger map multibindings. BindsModule maps the
 * class to the view model as a ViewModel, and KeyModule maps the same key to true.
 */
package com.midelia.capture.screenshot.ui.screenshot.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ScreenshotsViewmodel_HiltModules {
  private ScreenshotsViewmodel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds adds no construction code and reuses the existing ScreenshotsViewmodel binding, here
     * supplied through ScreenshotsViewmodel_Factory.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ScreenshotsViewmodel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ScreenshotsViewmodel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is a constant true, so only the presence of the key carries meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ScreenshotsViewmodel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
