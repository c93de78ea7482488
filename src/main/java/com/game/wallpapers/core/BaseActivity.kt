/*
 * Base for screens: onCreate sets the layout the subclass names, then calls initUI so it can wire
 * its views; subclasses also get a one-call fragment swap into a container and a way to open links
 * in the in-app web view.
 */
package com.game.wallpapers.core

import android.app.Activity
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.torvevex.customtabs.webview.WebViewIntent

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Layout resource set as content view in onCreate, before initUI runs.
     */
    abstract fun getResourceId(): Int

    abstract fun initUI()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initUI must come after this call, or its view lookups find nothing.
        setContentView(getResourceId())
        initUI()
    }

    /**
     * Replaces whatever fragment the container shows.
     */
    fun loadFragment(containerId: Int, fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }

    /**
     * Opens the url in the in-app web view.
     */
    fun launchUrl(activity: Activity, url: String) {
        WebViewIntent.Builder(activity).launchUrl(url)
    }
}
