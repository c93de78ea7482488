/*
 * Checks what the settings screen's three buttons launch and which extras ChromeIntent.Builder
 * puts on a Custom Tabs intent. Started activities are never really opened:
 * shadowOf(activity).nextStartedActivity hands back each intent in launch order, so every click is
 * read right after it.
 */
package com.game.wallpapers

import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.game.wallpapers.ui.activity.FullScreenViewActivity
import com.game.wallpapers.ui.activity.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torvevex.customtabs.chrome.ChromeIntent
import com.torvevex.customtabs.webview.ui.CustomWebViewActivity
import devicehost.AndroidHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class SettingsLinksTest {

    @Test
    fun settingsButtonsOpenTheirPages() {
        val activity = AndroidHost.launch()
        // Switching the bottom tab swaps in the settings fragment, whose buttons exist only once
        // the looper has run the fragment transaction.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.nav_settings
        assertTrue(AndroidHost.idleUntil { activity.findViewById<View>(R.id.btnDeclaimer) != null })

        activity.findViewById<View>(R.id.btnDeclaimer).performClick()
        // The disclaimer opens as a Custom Tab: a VIEW intent carrying the disclaimer URL and the
        // Custom Tabs extras checked below.
        val tab = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals(Uri.parse(activity.getString(R.string.disclaimer)), tab.data)
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), tab.getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0))
        assertEquals(CustomTabsIntent.SHOW_PAGE_TITLE, tab.getIntExtra(CustomTabsIntent.EXTRA_TITLE_VISIBILITY_STATE, 0))
        assertTrue(tab.getBooleanExtra(CustomTabsIntent.EXTRA_DEFAULT_SHARE_MENU_ITEM, false))
        // The referrer names this app's package as an android-app URI.
        assertEquals(Uri.parse("android-app://com.game.wallpapers"), tab.getParcelableExtra<Uri>(Intent.EXTRA_REFERRER))

        activity.findViewById<View>(R.id.btnContactUs).performClick()
        // Contact us opens another Custom Tab, told apart only by its URL.
        assertEquals(Uri.parse(activity.getString(R.string.contact_form)), shadowOf(activity).nextStartedActivity.data)

        activity.findViewById<View>(R.id.btnPrivacyPolicy).performClick()
        val webView = shadowOf(activity).nextStartedActivity
        // The privacy policy goes to the in-app web view activity instead, with the URL as the
        // intent's data.
        assertEquals(CustomWebViewActivity::class.java.name, webView.component!!.className)
        assertEquals(Uri.parse(activity.getString(R.string.url_privacy_policy)), webView.data)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun chromeIntentOptions() {
        val activity = Robolectric.buildActivity(FullScreenViewActivity::class.java).setup().get()
        val accent = ContextCompat.getColor(activity, R.color.colorAccent)
        // Launches the builder and returns the intent it started.
        val launch = { builder: ChromeIntent.Builder ->
            builder.launchUrl("https://wallpapers.example/")
            shadowOf(activity).nextStartedActivity
        }

        // A close icon wins over the tinted arrow.
        val icon = launch(ChromeIntent.Builder(activity).setCloseIcon(R.drawable.ic_bg).setCloseIconColor(R.color.colorAccent))
            .getParcelableExtra<Bitmap>(CustomTabsIntent.EXTRA_CLOSE_BUTTON_ICON)!!
        // 8 is the width of the bitmap from ic_bg, as opposed to the 24-pixel arrow.
        assertEquals(8, icon.width)

        val tinted = launch(ChromeIntent.Builder(activity).setToolbarColor(R.color.colorAccent).setCloseIconColor(R.color.colorAccent)
            .addMenuItem("Save", MainActivity::class.java, "save").addActionButton(R.drawable.ic_bg, "Share", MainActivity::class.java, "share")
            .setExitAnimations(android.R.anim.fade_in, android.R.anim.fade_out).chromeOnly().launchFromBackground())
        // setToolbarColor takes a colour resource and resolves it to a colour.
        assertEquals(accent, tinted.getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0))
        // One menu item; the action button goes in its own bundle, with Share as its description.
        assertEquals(1, tinted.getParcelableArrayListExtra<Bundle>(CustomTabsIntent.EXTRA_MENU_ITEMS)!!.size)
        assertEquals("Share", tinted.getBundleExtra(CustomTabsIntent.EXTRA_ACTION_BUTTON_BUNDLE)!!.getString(CustomTabsIntent.KEY_DESCRIPTION))
        assertTrue(tinted.hasExtra(CustomTabsIntent.EXTRA_EXIT_ANIMATION_BUNDLE))
        val arrow = tinted.getParcelableExtra<Bitmap>(CustomTabsIntent.EXTRA_CLOSE_BUTTON_ICON)!!
        assertEquals(24, arrow.width)
        // The arrow's centre pixel shows that the close icon colour was applied.
        assertEquals(accent, arrow.getPixel(12, 12))
        assertNull(tinted.`package`) // Chrome is not installed
        // launchFromBackground adds FLAG_ACTIVITY_NEW_TASK.
        assertTrue(tinted.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        // Once a package named com.android.chrome is installed, chromeOnly pins the intent to it.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.chrome" })
        assertEquals("com.android.chrome", launch(ChromeIntent.Builder(activity).chromeOnly()).`package`)
    }
}
