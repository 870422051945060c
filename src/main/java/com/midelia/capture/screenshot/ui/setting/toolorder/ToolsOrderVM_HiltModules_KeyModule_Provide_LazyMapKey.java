/*
 * Holds the KeyModule map key's class-name string and a field typed ToolsOrderVM.
 */
package com.midelia.capture.screenshot.ui.setting.toolorder;

public final class ToolsOrderVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static ToolsOrderVM keepFieldType;

  public static String lazyClassKeyName = "com.midelia.capture.screenshot.ui.setting.toolorder.ToolsOrderVM";
}
