/*
 * Exposes KeyModule's true marker for FeatureFlagVM as a Boolean. create() always returns one
 * shared factory, since there are no inputs.
 */
package com.midelia.capture.screenshot.ui.base;

import dagger.internal.Factory;

public final class FeatureFlagVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FeatureFlagVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FeatureFlagVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created once, when create() first touches the holder class.
     */
    static final FeatureFlagVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeatureFlagVM_HiltModules_KeyModule_ProvideFactory();
  }
}
