/*
 * Holds the class-name string used as the lazy map key for the BindsModule entry.
 */
package com.midelia.capture.screenshot.ui.activities;

/**
 * Per-ViewModel key class to make the keys unique for MainActivityViewModel.
 */
public final class MainActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MainActivityViewModel keepFieldType;

  /**
   * The key is kept as a name, so it is matched without loading the class.
   */
  public static String lazyClassKeyName = "com.midelia.capture.screenshot.ui.activities.MainActivityViewModel";
}
