/*
 * Holds the PhotoConfigVM class name as the lazy map key string, plus a field typed PhotoConfigVM.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.photo;

public final class PhotoConfigVM_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.midelia.capture.screenshot.ui.edit.editor.presentation.photo.PhotoConfigVM";

  static PhotoConfigVM keepFieldType;
}
