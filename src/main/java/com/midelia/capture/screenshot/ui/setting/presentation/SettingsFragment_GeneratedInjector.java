/*
 * Declares the single method that supplies dependencies to a SettingsFragment.
 */
package com.midelia.capture.screenshot.ui.setting.presentation;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment fragment);
}
