/*
 * Drives CustomWebViewActivity with intents made by WebViewIntent.Builder. By default the toolbar
 * takes the URL as title and colorPrimary as colour, a finished page sets the subtitle, refresh
 * reloads, recreation keeps one fragment and back runs the exit animation. A given title and
 * colour must survive page loads.
 */
package com.game.wallpapers

import android.graphics.drawable.ColorDrawable
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.game.wallpapers.ui.activity.FullScreenViewActivity
import com.torvevex.customtabs.webview.WebViewIntent
import com.torvevex.customtabs.webview.ui.CustomWebViewActivity
import com.torvevex.customtabs.webview.ui.CustomWebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewTest {

    private val url = "https://wallpapers.example/privacy-policy"

    /**
     * Builds the intent through a real caller, intercepts it and starts the web view activity from
     * it, as Android would.
     */
    private fun open(build: (WebViewIntent.Builder) -> WebViewIntent.Builder): CustomWebViewActivity {
        val caller = Robolectric.buildActivity(FullScreenViewActivity::class.java).setup().get()
        build(WebViewIntent.Builder(caller)).launchUrl(url)
        val intent = shadowOf(caller).nextStartedActivity
        return Robolectric.buildActivity(CustomWebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun webViewLoadsTheUrlAndShowsThePage() {
        val activity = open { it.setExitAnimations(android.R.anim.fade_in, android.R.anim.fade_out) }
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertEquals(url, toolbar.title)
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), (toolbar.background as ColorDrawable).color)

        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        // Robolectric's WebView loads nothing, so the client is told of a finished page by hand.
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        assertEquals(url, toolbar.subtitle)

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.webview_container) as CustomWebViewFragment
        fragment.onRefresh()
        // onRefresh must reload the WebView exactly once.
        assertEquals(1, shadowOf(webView).reloadInvocations)

        // After recreation, the restored fragment must not be joined by a second one.
        val recreated = Robolectric.buildActivity(CustomWebViewActivity::class.java, activity.intent).setup().recreate().get()
        assertEquals(1, recreated.supportFragmentManager.fragments.size)

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        // The exit animation pair is applied as the activity finishes, and fade_in is its enter
        // half.
        assertEquals(android.R.anim.fade_in, shadowOf(activity).pendingTransitionEnterAnimationResourceId)
    }

    @Test
    fun givenTitleAndColourStay() {
        val activity = open { it.setToolbarTitle("Privacy").setToolbarColor(R.color.colorAccent) }
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // colorAccent replaces the default colorPrimary.
        assertEquals(ContextCompat.getColor(activity, R.color.colorAccent), (toolbar.background as ColorDrawable).color)

        val webView = activity.findViewById<WebView>(R.id.webView)
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        assertEquals("Privacy", toolbar.title)
        // With a title given, the page URL is not put in the subtitle either.
        assertNull(toolbar.subtitle)
    }
}
