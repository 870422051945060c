/*
 * Declares the call a Dagger component implements to fill SaveAndShareFragment's injected fields.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.export;

public interface SaveAndShareFragment_GeneratedInjector {
  void injectSaveAndShareFragment(SaveAndShareFragment saveAndShareFragment);
}
