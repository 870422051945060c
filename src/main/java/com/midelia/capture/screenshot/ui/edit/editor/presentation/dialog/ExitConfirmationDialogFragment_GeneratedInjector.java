/*
 * Declares one method an injector uses to fill an ExitConfirmationDialogFragment's dependencies.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.dialog;

public interface ExitConfirmationDialogFragment_GeneratedInjector {
  void injectExitConfirmationDialogFragment(ExitConfirmationDialogFragment exitConfirmationDialogFragment);
}
