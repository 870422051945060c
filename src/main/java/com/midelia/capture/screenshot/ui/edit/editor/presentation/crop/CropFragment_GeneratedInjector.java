/*
 * Declares one method an injector uses to fill a CropFragment's dependencies.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.crop;

public interface CropFragment_GeneratedInjector {
  void injectCropFragment(CropFragment cropFragment);
}
