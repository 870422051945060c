/*
 * Wraps KeyModule.provide() for ExportPhotoVM as a Dagger Factory<Boolean>, and get() boxes the
 * result, which is always true.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.export;

import dagger.internal.Factory;

public final class ExportPhotoVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ExportPhotoVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExportPhotoVM_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: class initialization creates the one shared instance the first time create() is
   * called, lazily and thread-safely.
   */
  private static final class InstanceHolder {
    static final ExportPhotoVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExportPhotoVM_HiltModules_KeyModule_ProvideFactory();
  }
}
