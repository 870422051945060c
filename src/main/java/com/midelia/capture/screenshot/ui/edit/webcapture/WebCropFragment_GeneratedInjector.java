package com.midelia.capture.screenshot.ui.edit.webcapture;

public interface WebCropFragment_GeneratedInjector {
  void injectWebCropFragment(WebCropFragment webCropFragment);
}
