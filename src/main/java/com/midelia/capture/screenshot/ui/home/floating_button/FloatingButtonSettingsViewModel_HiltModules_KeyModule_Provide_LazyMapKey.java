/*
 * Holds FloatingButtonSettingsViewModel's fully qualified name as the lazy class key string for
 * the KeyModule provide entry. It also declares keepFieldType, a static field of the view model
 * type.
 */
package com.midelia.capture.screenshot.ui.home.floating_button;

public final class FloatingButtonSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FloatingButtonSettingsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.midelia.capture.screenshot.ui.home.floating_button.FloatingButtonSettingsViewModel";
}
