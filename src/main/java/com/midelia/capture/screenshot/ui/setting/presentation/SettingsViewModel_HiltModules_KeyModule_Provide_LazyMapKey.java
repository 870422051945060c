/*
 * Holds the KeyModule map key's class-name string and a field typed SettingsViewModel.
 */
package com.midelia.capture.screenshot.ui.setting.presentation;

public final class SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SettingsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.midelia.capture.screenshot.ui.setting.presentation.SettingsViewModel";
}
