/*
 * Declares one method taking a TextAdjustConfigFragment, which an implementing injector uses to
 * fill that fragment's dependencies.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.text.adjust;

public interface TextAdjustConfigFragment_GeneratedInjector {
  void injectTextAdjustConfigFragment(TextAdjustConfigFragment textAdjustConfigFragment);
}
