/*
 * Declares one method taking a TextBorderConfigFragment, which an implementing injector uses to
 * fill that fragment's dependencies.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.text.border;

public interface TextBorderConfigFragment_GeneratedInjector {
  void injectTextBorderConfigFragment(TextBorderConfigFragment textBorderConfigFragment);
}
