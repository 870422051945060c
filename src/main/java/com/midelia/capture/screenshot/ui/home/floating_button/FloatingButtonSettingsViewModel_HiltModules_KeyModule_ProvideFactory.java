/*
 * Exposes KeyModule's boolean map value as a Factory. create always returns one shared instance.
 * Both get and provide delegate to KeyModule.provide, which always returns true.
 */
package com.midelia.capture.screenshot.ui.home.floating_button;

import dagger.internal.Factory;

public final class FloatingButtonSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FloatingButtonSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FloatingButtonSettingsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * As a nested holder class, this defers building the shared instance until create first reads
   * INSTANCE, with no explicit locking.
   */
  private static final class InstanceHolder {
    static final FloatingButtonSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FloatingButtonSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
