/*
 * Holds the TextConfigVM class name as the KeyModule map key string, plus a TextConfigVM-typed
 * field.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.text;

public final class TextConfigVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.midelia.capture.screenshot.ui.edit.editor.presentation.text.TextConfigVM";

  static TextConfigVM keepFieldType;
}
