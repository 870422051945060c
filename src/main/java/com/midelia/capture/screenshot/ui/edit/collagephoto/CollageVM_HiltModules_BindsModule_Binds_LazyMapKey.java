/*
 * Holds CollageVM's full class name as the lazy map key for the BindsModule binding.
 */
package com.midelia.capture.screenshot.ui.edit.collagephoto;

public final class CollageVM_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.midelia.capture.screenshot.ui.edit.collagephoto.CollageVM";

  static CollageVM keepFieldType;
}
