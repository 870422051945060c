/*
 * Declares the call a Dagger component implements to fill ExportPhotoDialogFragment's injected
 * fields.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.export;

public interface ExportPhotoDialogFragment_GeneratedInjector {
  void injectExportPhotoDialogFragment(
      ExportPhotoDialogFragment exportPhotoDialogFragment);
}
