/*
 * Walks the bottom tabs in turn, checking that each one requests its sheet, shows that sheet's
 * first row and fills its DataParser list. It then checks that Settings replaces the list in
 * home_container.
 */
package com.game.wallpapers

import com.game.wallpapers.ui.fragments.SettingFragment
import com.game.wallpapers.utils.DataParser
import com.google.android.material.bottomnavigation.BottomNavigationView
import devicehost.AndroidHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TabsTest {

    @Test
    fun eachTabLoadsItsSheet() {
        val activity = AndroidHost.launch()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // Each triple holds the tab id, the sheet it must request and the first row name expected
        // on screen. PUBG comes last, so going back to Sheet1 must send a new request.
        val tabs = listOf(
            Triple(R.id.nav_fortnite, "Sheet2", "Fortnite Battle Bus"),
            Triple(R.id.nav_apex, "Sheet3", "Apex Kings Canyon"),
            Triple(R.id.nav_pubg, "Sheet1", "PUBG Erangel Sunrise")
        )
        for ((tab, sheet, firstRow) in tabs) {
            navigation.selectedItemId = tab
            assertTrue(sheet, AndroidHost.idleUntil { AndroidHost.rowNames(activity).firstOrNull() == firstRow })
            // The newest request containing exec must name this tab's sheet.
            assertTrue(AndroidHost.server!!.requests.last { "exec" in it }.endsWith("sheet=$sheet&id=YOUR_SHEET_ID"))
        }
        assertEquals(2, DataParser.fortniteWallpaperList.size)
        assertEquals(listOf("Apex Kings Canyon", "Apex Wraith"), DataParser.apexWallpaperList.map { it.Name })

        navigation.selectedItemId = R.id.nav_settings
        // The result is ignored; the fragment check below fails anyway if Settings never loaded.
        AndroidHost.idleUntil { activity.findViewById<android.view.View>(R.id.btnPrivacyPolicy) != null }
        val shown = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.home_container)
        assertTrue(shown is SettingFragment)
    }
}
