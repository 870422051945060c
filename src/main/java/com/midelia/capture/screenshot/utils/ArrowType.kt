/*
 * Three arrow kinds, told apart only by enum name and order.
 */
package com.midelia.capture.screenshot.utils

enum class ArrowType {
    SINGLE,
    DOUBLE,
    SINGLE_SHARP
}
