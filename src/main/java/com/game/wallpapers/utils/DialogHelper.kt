/*
 * show sets cancelability anew on each call, and hide dismisses the dialog rather than merely
 * hiding it.
 */
package com.game.wallpapers.utils

import android.app.Dialog

/**
 * Shows and hides one dialog.
 */
class DialogHelper(private val dialog: Dialog) {

    fun show(cancelable: Boolean) {
        dialog.setCancelable(cancelable)
        dialog.show()
    }

    fun hide() {
        dialog.dismiss()
    }
}
