/*
 * Exposes KeyModule's boolean map value as a Factory. create always returns the same shared
 * instance. Both get and provide delegate to KeyModule.provide, which returns true.
 */
package com.midelia.capture.screenshot.ui.edit.webcapture;

import dagger.internal.Factory;

public final class WebCropVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WebCropVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WebCropVM_HiltModules.KeyModule.provide();
  }

  /**
   * Because this is a nested holder class, the shared instance is created only when create first
   * reads INSTANCE.
   */
  private static final class InstanceHolder {
    static final WebCropVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new WebCropVM_HiltModules_KeyModule_ProvideFactory();
  }
}
