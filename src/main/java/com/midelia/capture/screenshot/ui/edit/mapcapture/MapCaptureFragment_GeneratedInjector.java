/*
 * Declares one method taking a MapCaptureFragment, through which an implementer fills that
 * fragment's dependencies.
 */
package com.midelia.capture.screenshot.ui.edit.mapcapture;

public interface MapCaptureFragment_GeneratedInjector {
  void injectMapCaptureFragment(MapCaptureFragment mapCaptureFragment);
}
