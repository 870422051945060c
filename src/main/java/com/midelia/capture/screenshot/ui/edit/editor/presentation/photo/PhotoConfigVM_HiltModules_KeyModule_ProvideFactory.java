/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean. get boxes the constant true that provide
 * returns. create always hands back one shared factory, built once by the holder class.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.photo;

import dagger.internal.Factory;

public final class PhotoConfigVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PhotoConfigVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PhotoConfigVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PhotoConfigVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhotoConfigVM_HiltModules_KeyModule_ProvideFactory();
  }
}
