/*
 * Exposes KeyModule.provide's constant true as a Boolean factory. create always returns one shared
 * instance, built lazily when InstanceHolder is first loaded; get boxes the value from provide.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation;

import dagger.internal.Factory;

public final class EditorVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EditorVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EditorVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final EditorVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditorVM_HiltModules_KeyModule_ProvideFactory();
  }
}
