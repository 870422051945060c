/*
 * Holds MosaicConfigVM's fully qualified name as the lazy key string for the KeyModule entry, and
 * its field's type refers to that class directly.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.mosaic;

public final class MosaicConfigVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.midelia.capture.screenshot.ui.edit.editor.presentation.mosaic.MosaicConfigVM";

  static MosaicConfigVM keepFieldType;
}
