/*
 * Holds the SpotlightConfigVM class name as the KeyModule map key string, plus a
 * SpotlightConfigVM-typed field.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.spotlight;

public final class SpotlightConfigVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.midelia.capture.screenshot.ui.edit.editor.presentation.spotlight.SpotlightConfigVM";

  static SpotlightConfigVM keepFieldType;
}
