/*
 * Key name for KeyModule's map entry; it is the same string as the BindsModule key, so both maps
 * share one key.
 */
package com.midelia.capture.screenshot.ui.activities;

/**
 * Per-ViewModel key class to make the keys unique for MainActivityViewModel.
 */
public final class MainActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MainActivityViewModel keepFieldType;

  public static String lazyClassKeyName = "com.midelia.capture.screenshot.ui.activities.MainActivityViewModel";
}
