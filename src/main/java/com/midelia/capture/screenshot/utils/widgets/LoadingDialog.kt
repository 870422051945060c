package com.midelia.capture.screenshot.utils.widgets

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import com.midelia.capture.screenshot.R

/**
 * Holds one loading dialog at a time: each show closes any dialog still shown, then builds and
 * shows a new one; dismiss closes it and drops the reference.
 */
object LoadingDialog {
    private var alertDialog: AlertDialog? = null
    fun show(activity: FragmentActivity) {
        alertDialog?.dismiss()
        alertDialog =
            AlertDialog.Builder(activity).setView(R.layout.dialog_loading).create()
        alertDialog?.show()
    }

    fun dismiss() {
        alertDialog?.dismiss()
        alertDialog = null
    }
}
