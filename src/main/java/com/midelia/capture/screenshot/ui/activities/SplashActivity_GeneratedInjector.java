/*
 * Contract through which a component injects a SplashActivity.
 */
package com.midelia.capture.screenshot.ui.activities;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
