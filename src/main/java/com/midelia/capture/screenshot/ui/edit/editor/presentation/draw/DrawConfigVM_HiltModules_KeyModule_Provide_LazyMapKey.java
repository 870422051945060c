/*
 * Holds DrawConfigVM's fully qualified name as the lazy key string for the KeyModule entry, and
 * its field's type refers to that class directly.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.draw;

public final class DrawConfigVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.midelia.capture.screenshot.ui.edit.editor.presentation.draw.DrawConfigVM";

  static DrawConfigVM keepFieldType;
}
