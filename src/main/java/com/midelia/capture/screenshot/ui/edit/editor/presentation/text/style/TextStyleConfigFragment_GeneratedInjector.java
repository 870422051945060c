/*
 * Declares one method taking a TextStyleConfigFragment, through which an implementer fills that
 * fragment's dependencies.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.text.style;

public interface TextStyleConfigFragment_GeneratedInjector {
  void injectTextStyleConfigFragment(TextStyleConfigFragment textStyleConfigFragment);
}
