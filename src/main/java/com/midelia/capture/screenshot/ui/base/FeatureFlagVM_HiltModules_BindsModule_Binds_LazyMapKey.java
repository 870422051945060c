/*
 * Class-name string serving as the lazy key for FeatureFlagVM's BindsModule map entry.
 */
package com.midelia.capture.screenshot.ui.base;

/**
 * Per-ViewModel key class to make the keys unique for FeatureFlagVM.
 */
public final class FeatureFlagVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static FeatureFlagVM keepFieldType;

  public static String lazyClassKeyName = "com.midelia.capture.screenshot.ui.base.FeatureFlagVM";
}
