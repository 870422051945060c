/*
 * Declares one method taking a FloatingButtonSettingsFragment, which an implementer uses to fill
 * that fragment's dependencies.
 */
package com.midelia.capture.screenshot.ui.home.floating_button;

public interface FloatingButtonSettingsFragment_GeneratedInjector {
  void injectFloatingButtonSettingsFragment(
      FloatingButtonSettingsFragment floatingButtonSettingsFragment);
}
