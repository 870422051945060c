/*
 * Declares the one method the Hilt component implements to inject dependencies into a
 * TextConfigFragment.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.text;

// Injection entry point for {@link com.midelia.capture.screenshot.ui.edit.editor.presentation.text.TextConfigFragment}.
public interface TextConfigFragment_GeneratedInjector {
  void injectTextConfigFragment(TextConfigFragment textConfigFragment);
}
