/*
 * Declares an empty final class with no fields, methods or nested types.
 */
package com.midelia.capture.screenshot;

public final class ScreenshotExpertApplication_ComponentTreeDeps {
  // Intentionally empty.
}
