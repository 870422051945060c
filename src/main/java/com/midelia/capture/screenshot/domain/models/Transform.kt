/*
 * Lists four directional moves and two rotations as transform steps.
 */
package com.midelia.capture.screenshot.domain.models

enum class Transform {
    LEFT, RIGHT, UP, DOWN, ROTATE_LEFT, ROTATE_RIGHT
}
