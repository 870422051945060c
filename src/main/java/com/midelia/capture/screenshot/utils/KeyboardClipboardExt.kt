/*
 * Small Context helpers for text input and links: show or hide the soft keyboard for a view, put
 * text on the clipboard, and open a URL in another app.
 */
package com.midelia.capture.screenshot.utils

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager

fun Context.showKeyboard(view: View) {
  val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
  imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun Context.closeKeyboard(view: View) {
  val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
  imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * A null text puts an empty clip on the clipboard.
 */
fun Context.copyToClipboard(text: CharSequence?) {
  val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
  clipboard?.setPrimaryClip(ClipData.newPlainText("url", text ?: ""))
}

/**
 * Does nothing when no app can open the link.
 */
fun Context.openWebPage(url: String) {
  try {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
  } catch (e: ActivityNotFoundException) {
    e.printStackTrace()
  }
}
