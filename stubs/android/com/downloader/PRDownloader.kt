// Stand-in for the PRDownloader library, which is not served here: the app only initialises it.
package com.downloader

import android.content.Context

object PRDownloader {

    /**
     * The library's initialize sets up its default download configuration.
     */
    @JvmStatic
    fun initialize(context: Context) {
    }
}
