/*
 * Declares one method an injector uses to fill a SelectPhotoFragment's dependencies.
 */
package com.midelia.capture.screenshot.ui.edit.collagephoto;

public interface SelectPhotoFragment_GeneratedInjector {
  void injectSelectPhotoFragment(SelectPhotoFragment selectPhotoFragment);
}
