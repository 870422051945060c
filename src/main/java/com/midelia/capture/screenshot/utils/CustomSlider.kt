/*
 * The material Slider used by the floating-button settings screen (opacity and size).
 */
package com.midelia.capture.screenshot.utils

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.slider.Slider

class CustomSlider(context: Context, attrs: AttributeSet?) : Slider(context, attrs)
