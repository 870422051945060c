/*
 * Holds CollageVM's full class name as the lazy map key for the KeyModule binding.
 */
package com.midelia.capture.screenshot.ui.edit.collagephoto;

public final class CollageVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.midelia.capture.screenshot.ui.edit.collagephoto.CollageVM";

  static CollageVM keepFieldType;
}
