/*
 * Declares the one method the Hilt component implements to inject dependencies into a
 * SpotlightConfigFragment instance.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.spotlight;

// Injection entry point for {@link com.midelia.capture.screenshot.ui.edit.editor.presentation.spotlight.SpotlightConfigFragment}.
public interface SpotlightConfigFragment_GeneratedInjector {
  void injectSpotlightConfigFragment(SpotlightConfigFragment spotlightConfigFragment);
}
