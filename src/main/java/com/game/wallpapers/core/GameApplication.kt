/*
 * Stores the application context in a companion field at startup and initializes PRDownloader;
 * reading context before onCreate runs throws.
 */
package com.game.wallpapers.core

import android.app.Application
import android.content.Context
import com.downloader.PRDownloader

class GameApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        APP_CONTEXT = applicationContext
        PRDownloader.initialize(applicationContext)
    }

    companion object {

        private var APP_CONTEXT: Context? = null

        val context: Context
            get() = APP_CONTEXT!!
    }
}
