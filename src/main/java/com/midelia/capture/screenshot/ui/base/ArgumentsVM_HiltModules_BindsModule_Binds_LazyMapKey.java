/*
 * Class-name string serving as the lazy key for ArgumentsVM's BindsModule entry.
 */
package com.midelia.capture.screenshot.ui.base;

/**
 * Per-ViewModel key class to make the keys unique for ArgumentsVM.
 */
public final class ArgumentsVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static ArgumentsVM keepFieldType;

  public static String lazyClassKeyName = "com.midelia.capture.screenshot.ui.base.ArgumentsVM";
}
