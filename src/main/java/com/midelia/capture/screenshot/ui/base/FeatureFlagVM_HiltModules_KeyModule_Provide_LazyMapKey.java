/*
 * Key name for FeatureFlagVM's KeyModule entry; it matches the BindsModule key string exactly.
 */
package com.midelia.capture.screenshot.ui.base;

/**
 * Per-ViewModel key class to make the keys unique for FeatureFlagVM.
 */
public final class FeatureFlagVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static FeatureFlagVM keepFieldType;

  public static String lazyClassKeyName = "com.midelia.capture.screenshot.ui.base.FeatureFlagVM";
}
