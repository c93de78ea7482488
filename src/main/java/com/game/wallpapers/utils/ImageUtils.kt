/*
 * Permission helper that only starts the request; the answer arrives later through the activity's
 * onRequestPermissionsResult.
 */
package com.game.wallpapers.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object ImageUtils {

    /**
     * Request code sent with the request and handed back with its result, so the activity can tell
     * this request apart.
     */
    private const val REQUEST_STORAGE = 100

    /**
     * Asks for storage permission, to keep wallpapers, unless it is already granted.
     */
    fun requestPermission(activity: Activity) {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), REQUEST_STORAGE)
        }
    }
}
