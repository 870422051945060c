/*
 * Holds the PhotoConfigVM class name as the KeyModule map key string, plus a PhotoConfigVM-typed
 * field.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.photo;

public final class PhotoConfigVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.midelia.capture.screenshot.ui.edit.editor.presentation.photo.PhotoConfigVM";

  static PhotoConfigVM keepFieldType;
}
