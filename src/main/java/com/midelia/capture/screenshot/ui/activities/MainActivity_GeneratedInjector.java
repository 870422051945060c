/*
 * Contract through which a component injects a MainActivity.
 */
package com.midelia.capture.screenshot.ui.activities;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
