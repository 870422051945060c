/*
 * Groups the enumerations for scroll modes, screen-area exclusions, image quality and sort order,
 * most of which carry a string label or an integer value.
 */
package com.midelia.capture.screenshot.utils

object Enums {

  enum class AutoScrollMode(val value: String) {
    ManualScroll("Manual Scroll (Adjust area, add manually)"),
    SemiAutoScroll("Semi-Auto Scroll (Scroll one at a time)"),
    FullAutoScroll("Full-Auto Scroll (Auto scroll, touch to stop)")
  }

  enum class ExcludeOptions(val value: String) {
    FullScreen("Full screen"),
    ExcludeStatusBar("Exclude status bar"),
    ExcludeNavBar("Exclude nav bar"),
    ExcludeStatusAndNavBar("Exclude status and nav bar")
  }

  /**
   * Each constant holds its percentage as an Int, from 50 to 100 in steps of ten.
   */
  enum class FileQuality(val value: Int) {
    QUALITY_50(50),
    QUALITY_60(60),
    QUALITY_70(70),
    QUALITY_80(80),
    QUALITY_90(90),
    QUALITY_100(100)
  }

  enum class SortOrder {
    DATE,
    NAME,
    SIZE
  }
}
