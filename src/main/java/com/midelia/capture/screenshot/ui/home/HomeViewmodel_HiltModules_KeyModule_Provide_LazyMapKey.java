package com.midelia.capture.screenshot.ui.home;

/**
 * Holds HomeViewmodel's fully qualified name as the lazy class key string for the KeyModule
 * provide entry.
 */
public final class HomeViewmodel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HomeViewmodel keepFieldType;

  public static String lazyClassKeyName = "com.midelia.capture.screenshot.ui.home.HomeViewmodel";
}
