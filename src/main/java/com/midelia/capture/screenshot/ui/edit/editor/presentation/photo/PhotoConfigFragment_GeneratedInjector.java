/*
 * Declares the one method the Hilt component implements to inject dependencies into a
 * PhotoConfigFragment.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.photo;

// Injection entry point for {@link com.midelia.capture.screenshot.ui.edit.editor.presentation.photo.PhotoConfigFragment}.
public interface PhotoConfigFragment_GeneratedInjector {
  void injectPhotoConfigFragment(PhotoConfigFragment photoConfigFragment);
}
