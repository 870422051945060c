/*
 * Holds the three selectix effect modes; declaration order fixes each constant's ordinal.
 */
package com.midelia.capture.screenshot.utils

//Effect modes for selectix: color, alpha or none
enum class SelectixEffect {
    COLOR, ALPHA, NONE;
}
