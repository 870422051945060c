/*
 * Key name for ArgumentsVM's KeyModule entry; it matches the BindsModule key string.
 */
package com.midelia.capture.screenshot.ui.base;

/**
 * Per-ViewModel key class to make the keys unique for ArgumentsVM.
 */
public final class ArgumentsVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static ArgumentsVM keepFieldType;

  public static String lazyClassKeyName = "com.midelia.capture.screenshot.ui.base.ArgumentsVM";
}
