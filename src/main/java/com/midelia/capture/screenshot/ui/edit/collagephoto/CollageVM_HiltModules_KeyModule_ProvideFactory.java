/*
 * Exposes KeyModule.provide's constant true as a Boolean factory. create always returns one shared
 * instance, built lazily when InstanceHolder is first loaded; get boxes the value from provide.
 */
package com.midelia.capture.screenshot.ui.edit.collagephoto;

import dagger.internal.Factory;

public final class CollageVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CollageVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CollageVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CollageVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new CollageVM_HiltModules_KeyModule_ProvideFactory();
  }
}
