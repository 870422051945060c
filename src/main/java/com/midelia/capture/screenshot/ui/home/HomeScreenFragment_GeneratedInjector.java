/*
 * Declares one method taking a HomeScreenFragment, through which an implementer fills that
 * fragment's dependencies.
 */
package com.midelia.capture.screenshot.ui.home;

public interface HomeScreenFragment_GeneratedInjector {
  void injectHomeScreenFragment(HomeScreenFragment homeScreenFragment);
}
