/*
 * Contract through which a component fills the injected fields of a ScreenCaptureService.
 */
package com.midelia.capture.screenshot.services;

public interface ScreenCaptureService_GeneratedInjector {
  void injectScreenCaptureService(ScreenCaptureService screenCaptureService);
}
