/*
 * Holds DrawConfigVM's fully qualified name as the string form of the lazy class key, and its
 * field's type refers to that class directly.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.draw;

public final class DrawConfigVM_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.midelia.capture.screenshot.ui.edit.editor.presentation.draw.DrawConfigVM";

  static DrawConfigVM keepFieldType;
}
