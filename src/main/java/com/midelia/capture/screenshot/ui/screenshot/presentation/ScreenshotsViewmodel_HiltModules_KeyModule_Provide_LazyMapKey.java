/*
 * Holds the class-name string for the KeyModule map key, plus a field typed as
 * ScreenshotsViewmodel.
 */
package com.midelia.capture.screenshot.ui.screenshot.presentation;

public final class ScreenshotsViewmodel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ScreenshotsViewmodel keepFieldType;

  public static String lazyClassKeyName = "com.midelia.capture.screenshot.ui.screenshot.presentation.ScreenshotsViewmodel";
}
