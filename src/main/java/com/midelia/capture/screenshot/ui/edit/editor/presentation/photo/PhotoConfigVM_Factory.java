/*
 * Creates PhotoConfigVM for Dagger, with get and newInstance both building a new view model
 * through its no-argument constructor.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.photo;

import dagger.internal.Factory;

public final class PhotoConfigVM_Factory implements Factory<PhotoConfigVM> {
  @Override
  public PhotoConfigVM get() {
    return newInstance();
  }

  public static PhotoConfigVM_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhotoConfigVM newInstance() {
    return new PhotoConfigVM();
  }

  /**
   * Lazily holds the single shared factory, built when create first runs.
   */
  private static final class InstanceHolder {
    static final PhotoConfigVM_Factory INSTANCE = new PhotoConfigVM_Factory();
  }
}
