/*
 * Registers ToolsOrderVM under its class key in two Dagger map multibindings. One maps the view
 * model as a ViewModel, and the other maps the same key to true.
 */
package com.midelia.capture.screenshot.ui.setting.toolorder;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ToolsOrderVM_HiltModules {
  private ToolsOrderVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds reuses ToolsOrderVM's own binding, here ToolsOrderVM_Factory.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ToolsOrderVM.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ToolsOrderVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The constant true marks only that the key is present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ToolsOrderVM.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
