/*
 * Holds the TextConfigVM class name as the lazy map key string, plus a TextConfigVM-typed field.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.text;

public final class TextConfigVM_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.midelia.capture.screenshot.ui.edit.editor.presentation.text.TextConfigVM";

  static TextConfigVM keepFieldType;
}
