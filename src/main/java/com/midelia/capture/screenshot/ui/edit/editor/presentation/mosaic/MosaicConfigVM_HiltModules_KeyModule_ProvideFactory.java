/*
 * Supplies KeyModule's boolean map entry for MosaicConfigVM as a Dagger factory, and get() boxes
 * the result of KeyModule.provide(), which is always true.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.mosaic;

import dagger.internal.Factory;

public final class MosaicConfigVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MosaicConfigVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MosaicConfigVM_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: class initialization creates the single shared instance when create() is first
   * called, lazily and thread-safely.
   */
  private static final class InstanceHolder {
    static final MosaicConfigVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new MosaicConfigVM_HiltModules_KeyModule_ProvideFactory();
  }
}
