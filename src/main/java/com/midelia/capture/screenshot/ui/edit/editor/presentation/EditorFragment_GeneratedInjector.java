/*
 * Declares one method an injector uses to fill an EditorFragment's dependencies.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation;

public interface EditorFragment_GeneratedInjector {
  void injectEditorFragment(EditorFragment editorFragment);
}
