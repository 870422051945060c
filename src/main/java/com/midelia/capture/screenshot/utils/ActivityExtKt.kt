/*
 * Extension helpers for screens: lazy ViewModel lookup scoped to an activity, a fragment or a
 * fragment's host activity, launching the Matisse image picker, measuring the usable window size,
 * and showing a color picker dialog. The functions share no state. The picker reports back through
 * the caller's activity-result handling under a request code, and the dialog reports through a
 * callback.
 */
package com.midelia.capture.screenshot.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Insets
import android.os.Build
import android.util.DisplayMetrics
import android.util.Size
import android.view.WindowInsets
import android.view.WindowMetrics
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.midelia.capture.screenshot.R
import com.skydoves.colorpickerview.ColorPickerDialog
import com.skydoves.colorpickerview.ColorPickerView
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine

/**
 * Default request code the image picker result comes back with, so callers match it in their
 * result handling.
 */
const val REQUEST_CODE_CHOOSE = 111

/**
 * The factory lambda and the ViewModelProvider run only on the first read of the Lazy, so the
 * owner must be usable by then; later reads return the cached instance.
 */
inline fun <reified VM : ViewModel> FragmentActivity.viewModelProvider(noinline component: () -> ViewModelProvider.Factory): Lazy<VM> {
  return lazy { ViewModelProvider(this, component())[VM::class.java] }
}

inline fun <reified VM : ViewModel> Fragment.viewModelProvider(noinline component: () -> ViewModelProvider.Factory): Lazy<VM> {
  return lazy { ViewModelProvider(this, component())[VM::class.java] }
}

/**
 * Scoped to the host activity, so fragments of one activity asking for the same type share one
 * instance; requireActivity throws if this is first read while detached.
 */
inline fun <reified VM : ViewModel> Fragment.activityViewModelProvider(noinline component: () -> ViewModelProvider.Factory): Lazy<VM> {
  return lazy { ViewModelProvider(requireActivity(), component())[VM::class.java] }
}

/**
 * Picks images only, in a portrait picker with no preview; the result arrives under requestCode.
 */
fun Fragment.openGallery(requestCode: Int = REQUEST_CODE_CHOOSE) {
  Matisse.from(this)
      .choose(MimeType.ofImage())
      .countable(false)
      .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
      .thumbnailScale(0.85f)
      .imageEngine(GlideEngine())
      .showPreview(false)
      .forResult(requestCode)
}

fun FragmentActivity.openGallery() {
  Matisse.from(this as Activity)
      .choose(MimeType.ofImage())
      .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
      .thumbnailScale(0.85f)
      .imageEngine(GlideEngine())
      .showPreview(false)
      .forResult(REQUEST_CODE_CHOOSE)
}

/**
 * From API R on, system bar insets are subtracted even while the bars are hidden. Example: bounds
 * 1080x2400 with a 63 px top bar and a 126 px bottom bar give 1080x2211. Older levels return the
 * display metrics with no inset subtraction.
 */
fun Activity.getDisplaySize(): Size {
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    val windowMetrics: WindowMetrics = windowManager.currentWindowMetrics
    val insets: Insets = windowMetrics.windowInsets
        .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

    val width: Int = windowMetrics.bounds.width() - insets.left - insets.right
    val height: Int = windowMetrics.bounds.height() - insets.top - insets.bottom
    return Size(width, height)
  } else {
    val size = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(size)
    return Size(size.widthPixels, size.heightPixels)
  }
}

fun Fragment.showColorPickerDialog(
    initColor: Int,
    colorSelected: (color: Int) -> Unit,
) {
  // Only the positive button calls colorSelected, passing the picked ARGB int; cancel just
  // dismisses without a callback.
  ColorPickerDialog.Builder(requireContext())
      .setTitle(getString(R.string.color_picker_dialog_title))
      // No preference name, so a colour saved by an earlier pick does not override initColor.
      .apply { colorPickerView.setInitialColor(initColor) }
      .setPositiveButton(getString(R.string.all_ok),
          ColorEnvelopeListener { envelope, _ -> colorSelected(envelope.color) })
      .setNegativeButton(getString(R.string.cancel)) { dialogInterface, i -> dialogInterface.dismiss() }
      .attachAlphaSlideBar(true)
      .attachBrightnessSlideBar(true)
      .setBottomSpace(12)
      .setColorPickerView(ColorPickerView(requireContext()))
      .show()
}
