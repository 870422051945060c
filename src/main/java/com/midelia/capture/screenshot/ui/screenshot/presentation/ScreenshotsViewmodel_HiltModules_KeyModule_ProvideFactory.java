/*
 * Exposes KeyModule's constant as a Dagger Factory of Boolean. Its get method boxes the result of
 * provide, which always returns true.
 */
package com.midelia.capture.screenshot.ui.screenshot.presentation;

import dagger.internal.Factory;

public final class ScreenshotsViewmodel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ScreenshotsViewmodel_HiltModules_KeyModule_ProvideFactory create() {
    // Every caller receives the same stateless instance.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScreenshotsViewmodel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built when this holder class is first loaded during create, and class
   * initialization runs only once.
   */
  private static final class InstanceHolder {
    static final ScreenshotsViewmodel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScreenshotsViewmodel_HiltModules_KeyModule_ProvideFactory();
  }
}
