package com.midelia.capture.screenshot.ui.edit.webcapture;

/**
 * Holds WebCropVM's fully qualified name as the lazy class key string for the KeyModule provide
 * entry.
 */
public final class WebCropVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static WebCropVM keepFieldType;

  public static String lazyClassKeyName = "com.midelia.capture.screenshot.ui.edit.webcapture.WebCropVM";
}
