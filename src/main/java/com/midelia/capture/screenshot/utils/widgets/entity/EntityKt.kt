/*
 * Adds a check for whether an Entity also implements ISpotlight. JvmName fixes the Java-facing
 * class name.
 */
@file:JvmName("EntityKt")

package com.midelia.capture.screenshot.utils.widgets.entity

import com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.rectangle.ISpotlight

fun Entity.isSpotlight(): Boolean = this is ISpotlight
