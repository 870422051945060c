/*
 * Declares one method taking a WebCaptureFragment, through which an implementer fills that
 * fragment's dependencies.
 */
package com.midelia.capture.screenshot.ui.edit.webcapture;

public interface WebCaptureFragment_GeneratedInjector {
  void injectWebCaptureFragment(WebCaptureFragment webCaptureFragment);
}
