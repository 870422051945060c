/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean. get boxes the constant true from
 * provide. create always returns the one shared factory, which the holder class builds on first
 * access.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.spotlight;

import dagger.internal.Factory;

public final class SpotlightConfigVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SpotlightConfigVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SpotlightConfigVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SpotlightConfigVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new SpotlightConfigVM_HiltModules_KeyModule_ProvideFactory();
  }
}
