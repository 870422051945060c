/*
 * Supplies KeyModule's boolean map entry for DrawConfigVM as a Dagger factory, and get() boxes the
 * result of KeyModule.provide(), which is always true.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.draw;

import dagger.internal.Factory;

public final class DrawConfigVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DrawConfigVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide(
      ) {
    return DrawConfigVM_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: class initialization creates the single shared instance on the first create()
   * call, lazily and thread-safely.
   */
  private static final class InstanceHolder {
    static final DrawConfigVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new DrawConfigVM_HiltModules_KeyModule_ProvideFactory();
  }
}
