package com.midelia.capture.screenshot.utils.widgets

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import com.midelia.capture.screenshot.R

/**
 * Holds one loading dialog at a time: each show builds and shows a new dialog and overwrites the
 * reference, so dismiss closes only the most recently shown one.
 */
object LoadingDialog {
    private var alertDialog: AlertDialog? = null
    fun show(activity: FragmentActivity) {
        alertDialog =
            AlertDialog.Builder(activity).setView(R.layout.dialog_loading).create()
        alertDialog?.show()
    }

    fun dismiss() {
        alertDialog?.dismiss()
    }
}
