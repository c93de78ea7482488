/*
 * Launches the app as Android would, then checks that the launcher is MainActivity, that
 * GameApplication keeps the application context, and that the first request asks for Sheet1 with
 * the sheet id.
 */
package com.game.wallpapers

import com.game.wallpapers.core.GameApplication
import com.game.wallpapers.ui.activity.MainActivity
import com.game.wallpapers.utils.DataParser
import devicehost.AndroidHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherShowsTheSheet1Rows() {
        val activity = AndroidHost.launch()
        assertTrue(activity is MainActivity)
        assertEquals(RuntimeEnvironment.getApplication(), GameApplication.context)

        assertTrue(AndroidHost.idleUntil { AndroidHost.rowNames(activity).size >= 2 })
        // These are the served Sheet1's first two rows, in sheet order.
        assertEquals(listOf("PUBG Erangel Sunrise", "PUBG Squad Drop"), AndroidHost.rowNames(activity).take(2))
        assertEquals(3, DataParser.wallpaperList.size)
        // The sheet and the id travel as query parameters, with sheet first.
        assertTrue(AndroidHost.server!!.requests.first().endsWith("sheet=Sheet1&id=YOUR_SHEET_ID"))
    }
}
