/*
 * Holds EditorVM's full class name as the lazy map key for the BindsModule binding.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation;

public final class EditorVM_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.midelia.capture.screenshot.ui.edit.editor.presentation.EditorVM";

  static EditorVM keepFieldType;
}
