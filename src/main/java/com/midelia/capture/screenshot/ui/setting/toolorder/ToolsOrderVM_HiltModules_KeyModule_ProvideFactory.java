/*
 * Exposes KeyModule's constant true through the Factory of Boolean interface by boxing the provide
 * result in get.
 */
package com.midelia.capture.screenshot.ui.setting.toolorder;

import dagger.internal.Factory;

public final class ToolsOrderVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ToolsOrderVM_HiltModules_KeyModule_ProvideFactory create() {
    // All callers share one stateless instance.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ToolsOrderVM_HiltModules.KeyModule.provide();
  }

  /**
   * Loading this holder class during create builds INSTANCE exactly once.
   */
  private static final class InstanceHolder {
    static final ToolsOrderVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ToolsOrderVM_HiltModules_KeyModule_ProvideFactory();
  }
}
