/*
 * Memberless marker type implemented by the rectangle, circle and free-draw spotlight entities.
 */
package com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.rectangle

interface ISpotlight
