/*
 * Declares the single method that supplies dependencies to a ScreenshotScreenFragment.
 */
package com.midelia.capture.screenshot.ui.screenshot.presentation.screenshot_list;

public interface ScreenshotScreenFragment_GeneratedInjector {
  void injectScreenshotScreenFragment(ScreenshotScreenFragment fragment);
}
