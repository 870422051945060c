/*
 * Declares the call a Dagger component implements to fill DrawConfigFragment's injected fields.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.draw;

public interface DrawConfigFragment_GeneratedInjector {
  void injectDrawConfigFragment(
      DrawConfigFragment drawConfigFragment);
}
