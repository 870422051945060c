/*
 * Holds EditorVM's full class name as the lazy map key for the KeyModule binding.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation;

public final class EditorVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.midelia.capture.screenshot.ui.edit.editor.presentation.EditorVM";

  static EditorVM keepFieldType;
}
