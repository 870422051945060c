/*
 * Declares one method an injector uses to fill a CollagePhotoFragment's dependencies.
 */
package com.midelia.capture.screenshot.ui.edit.collagephoto;

public interface CollagePhotoFragment_GeneratedInjector {
  void injectCollagePhotoFragment(CollagePhotoFragment collagePhotoFragment);
}
