/*
 * Declares one method an injector uses to fill a PhotoPickerDialog's dependencies.
 */
package com.midelia.capture.screenshot.ui.common.photo_picker_dialog;

public interface PhotoPickerDialog_GeneratedInjector {
  void injectPhotoPickerDialog(PhotoPickerDialog photoPickerDialog);
}
