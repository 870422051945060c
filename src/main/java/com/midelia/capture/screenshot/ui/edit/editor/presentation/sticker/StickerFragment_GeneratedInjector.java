/*
 * Declares the one method the Hilt component implements to inject dependencies into a
 * StickerFragment.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.sticker;

// Injection entry point for {@link com.midelia.capture.screenshot.ui.edit.editor.presentation.sticker.StickerFragment}.
public interface StickerFragment_GeneratedInjector {
  void injectStickerFragment(StickerFragment stickerFragment);
}
