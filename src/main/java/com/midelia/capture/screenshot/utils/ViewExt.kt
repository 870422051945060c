/*
 * Helpers that resize and place views, run code once a view has a size, turn spinner and seek bar
 * listener interfaces into single lambdas, and apply a selected look. Each helper works on the
 * receiver's current layout params or listener slot, so setting a listener replaces any earlier
 * one.
 */
package com.midelia.capture.screenshot.utils

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.midelia.capture.screenshot.R

fun View.setSize(width: Int, height: Int) {
    val params = layoutParams
    // Returns early when both sizes already match, which skips a needless layout pass.
    if (params.width == width && params.height == height) {
        return
    }
    params.width = width
    params.height = height
    layoutParams = params
    requestLayout()
}

fun View.waitUntilItSized(onSizedReady: View.() -> Unit) {
    // when the layout pass has completed and the view has non zero width/height
    val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself on the first layout where either dimension is non-zero,
            // so the callback runs at most once.
            if (this@waitUntilItSized.width != 0 || this@waitUntilItSized.height != 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                onSizedReady(this@waitUntilItSized)
            }
        }
    }
    viewTreeObserver.addOnGlobalLayoutListener(listener)
}

fun <T> Spinner.setItemSelection(item: T, animate: Boolean = false) {
    // The position is found only through an ArrayAdapter; with any other adapter type the cast
    // gives null and no selection is made.
    val itemPosition = (adapter as? ArrayAdapter<T>)?.getPosition(item)
    itemPosition?.let { setSelection(itemPosition, animate) }
}

fun <T> Spinner.onItemSelected(itemSelected: (selectedItem: T) -> Unit) {
    this.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>?) = Unit

        // The adapter item is cast unchecked to T, so T must match the adapter's element type.
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            (parent?.adapter as? ArrayAdapter<*>)?.getItem(position)?.let { itemSelected(it as T) }

        }
    }
}

// -1 leaves the corresponding dimension unchanged
fun View.updateLayoutParams(width: Int = -1, height: Int = -1) {
    // The same params object is edited in place and then a layout is requested.
    layoutParams.apply {
        if (width != -1) this.width = width
        if (height != -1) this.height = height
        requestLayout()
    }
}

fun View.setThrottleClickListener(throttle: Long = 200, onClicked: (View) -> Unit) {
    // The view stops being clickable and turns clickable again after throttle milliseconds (200 by
    // default), so a double tap within that window fires onClicked once.
    setOnClickListener { view ->
        view.isClickable = false
        view.postDelayed({
            view.isClickable = true
        }, throttle)
        onClicked(view)
    }
}

fun View.setMargin(
    start: Int? = null,
    top: Int? = null,
    end: Int? = null,
    bottom: Int? = null
) {
    val params = (layoutParams as? ViewGroup.MarginLayoutParams)
    // A null argument leaves that margin unchanged; if the params are not MarginLayoutParams, no
    // margin changes but a layout is still requested.
    params?.apply {
        start?.let { setMarginStart(start) }
        top?.let { topMargin = top }
        end?.let { setMarginEnd(end) }
        bottom?.let { bottomMargin = bottom }
    }
    params?.let { layoutParams = it }
    requestLayout()
}

fun SeekBar.onProgressChanged(onlyByUser: Boolean = true, valueInvoker: (Int) -> Unit) {
    this.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

        override fun onStartTrackingTouch(seekBar: SeekBar?) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {

        }

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // With onlyByUser set, progress changes made from code are not reported, only drags
            // and taps.
            if (onlyByUser) {
                if (fromUser) {
                    valueInvoker.invoke(progress)
                }
            } else {
                valueInvoker.invoke(progress)
            }
        }
    })
}

//flip
fun View.toggleSelectix() {
     setSelectix(!isSelected)
}

/**
 * The selected state and effect are applied recursively to every descendant before the receiver
 * itself.
 */
fun View.setSelectix(selected: Boolean, effect: SelectixEffect = SelectixEffect.COLOR, colorStateList: ColorStateList = ContextCompat.getColorStateList(context, R.color.selectix_color_state_list)!!) {
    isSelected = selected
    // set effect to child views
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            // Ensuring all child views are updated regardless of type (ViewGroup or not)
            getChildAt(i).setSelectix(selected, effect, colorStateList)
        }

    }
    when (effect) {
        SelectixEffect.COLOR -> {
            if (this is ImageView) {
                // set for it a color filter by the given colorList
                val selectedColor = colorStateList.getColorForState(intArrayOf(android.R.attr.state_selected), Color.BLACK)
                val unselectedColor = colorStateList.getColorForState(intArrayOf(-android.R.attr.state_selected), Color.WHITE)
                setColorFilter(if (isSelected) selectedColor else unselectedColor)
            }

            // A TextView takes the whole state list, which picks its color from the isSelected
            // value set above.
            if (this is TextView) {
                //Set for it a text color by the given colorList
                setTextColor(colorStateList)
            }
        }
        SelectixEffect.ALPHA -> {
            // Unselected views are drawn half transparent.
            alpha = if (isSelected) 1f else 0.5f
        }
        else -> Unit
    }
}
