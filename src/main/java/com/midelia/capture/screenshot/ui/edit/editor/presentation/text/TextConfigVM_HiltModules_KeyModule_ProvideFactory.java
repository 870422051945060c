/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean. get boxes the constant true from
 * provide. create always returns one shared factory, which the holder class creates lazily.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.text;

import dagger.internal.Factory;

public final class TextConfigVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TextConfigVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TextConfigVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TextConfigVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new TextConfigVM_HiltModules_KeyModule_ProvideFactory();
  }
}
