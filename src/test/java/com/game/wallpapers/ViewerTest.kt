/*
 * Taps a row of the home list and checks the viewer dialog that opens. Storage permission is asked
 * for, the pager starts on the tapped row, the image URL gets its .jpg, and paging updates
 * HomeFragment. A second tap after dismissing opens a fresh viewer.
 */
package com.game.wallpapers

import android.Manifest
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.game.wallpapers.ui.fragments.HomeFragment
import com.squareup.picasso.Picasso
import devicehost.AndroidHost
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ViewerTest {

    @Test
    fun tappingARowOpensTheViewerThere() {
        val activity = AndroidHost.launch()
        val server = AndroidHost.server!!
        assertTrue(AndroidHost.idleUntil { AndroidHost.rowNames(activity).size >= 2 })
        // A page loaded before would come from Picasso's memory cache, not from the server.
        Picasso.get().invalidate(server.baseUrl + "images/pubg-drop.jpg")

        // Taps row 1 of the list, so the pager should open on the same index.
        activity.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(1).performClick()
        assertArrayEquals(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            shadowOf(activity).lastRequestedPermission.requestedPermissions)
        val viewer = ShadowDialog.getLatestDialog()
        // In the viewer stub, the dialog's content is the ViewPager itself.
        val pager = viewer.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewPager
        assertEquals(1, pager.currentItem)

        // Pages 0 and 2 already end in .jpg; page 1 ("images/pubg-drop") gets it added.
        assertTrue(AndroidHost.idleUntil { server.requests.contains("/images/pubg-drop.jpg") })
        // Also, no page gets the suffix added twice.
        assertFalse(server.requests.any { it.endsWith(".jpg.jpg") })

        pager.currentItem = 2
        val fragment = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.home_container) as HomeFragment
        // currentPosition is private, so reflection reads the page that HomeFragment recorded from
        // the viewer's page change.
        val currentPosition = HomeFragment::class.java.getDeclaredField("currentPosition").apply { isAccessible = true }
        assertEquals(2, currentPosition.getInt(fragment))

        viewer.dismiss()
        AndroidHost.idleUntil { !viewer.isShowing }
        activity.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        // A new dialog instance must open; the dismissed viewer is not shown again.
        assertTrue(ShadowDialog.getLatestDialog() !== viewer && ShadowDialog.getLatestDialog().isShowing)
    }
}
