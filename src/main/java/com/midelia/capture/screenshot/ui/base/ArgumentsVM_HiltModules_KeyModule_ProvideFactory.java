/*
 * Exposes KeyModule's true marker for ArgumentsVM as a Boolean. create() always returns one shared
 * factory, since nothing varies.
 */
package com.midelia.capture.screenshot.ui.base;

import dagger.internal.Factory;

public final class ArgumentsVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ArgumentsVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ArgumentsVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built once, on the holder's first access through create().
     */
    static final ArgumentsVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArgumentsVM_HiltModules_KeyModule_ProvideFactory();
  }
}
