/*
 * Lets an entity produce another Entity through deepCopy.
 */
package com.midelia.capture.screenshot.utils.widgets.entity

interface DuplicableEntity {
    fun deepCopy(): Entity
}
