/*
 * Declares the single method that supplies dependencies to a ToolsOrderFragment.
 */
package com.midelia.capture.screenshot.ui.setting.toolorder;

public interface ToolsOrderFragment_GeneratedInjector {
  void injectToolsOrderFragment(ToolsOrderFragment fragment);
}
