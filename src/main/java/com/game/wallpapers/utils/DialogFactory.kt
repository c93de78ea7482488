/*
 * Builds a bare dialog whose only content is a default ProgressBar, wrapped in DialogHelper so
 * that callers can show and hide it.
 */
package com.game.wallpapers.utils

import android.content.Context
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatDialog

object DialogFactory {

    /**
     * A dialog holding a spinning progress bar, not shown yet.
     */
    fun getProgressDialog(context: Context): DialogHelper {
        val dialog = AppCompatDialog(context)
        dialog.setContentView(ProgressBar(context))
        return DialogHelper(dialog)
    }
}
