/*
 * Contract through which a component injects an OnboardingActivity.
 */
package com.midelia.capture.screenshot.ui.activities;

public interface OnboardingActivity_GeneratedInjector {
  void injectOnboardingActivity(OnboardingActivity onboardingActivity);
}
