package com.midelia.capture.screenshot.ui.home;

/**
 * Holds HomeViewmodel's fully qualified name as the lazy class key string for the BindsModule
 * binds entry.
 */
public final class HomeViewmodel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HomeViewmodel keepFieldType;

  public static String lazyClassKeyName = "com.midelia.capture.screenshot.ui.home.HomeViewmodel";
}
