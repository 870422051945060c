/*
 * Declares the call a Dagger component implements to fill MosaicConfigFragment's injected fields.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.mosaic;

public interface MosaicConfigFragment_GeneratedInjector {
  void injectMosaicConfigFragment(MosaicConfigFragment mosaicConfigFragment);
}
