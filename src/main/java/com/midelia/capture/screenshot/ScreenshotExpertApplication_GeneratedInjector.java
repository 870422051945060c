/*
 * Declares one injection method, which SingletonC inherits to fill the application's fields.
 */
package com.midelia.capture.screenshot;

public interface ScreenshotExpertApplication_GeneratedInjector {
  void injectScreenshotExpertApplication(ScreenshotExpertApplication screenshotExpertApplication);
}
