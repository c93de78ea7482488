/*
 * Checks that FullScreenViewActivity pages through the Sheet1 rows that MainActivity stored in
 * DataParser, and that its click button opens the image viewer dialog over the same three images.
 */
package com.game.wallpapers

import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.game.wallpapers.ui.activity.FullScreenViewActivity
import com.game.wallpapers.utils.DataParser
import devicehost.AndroidHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FullScreenViewActivityTest {

    @Test
    fun pagesThroughTheStoredWallpapers() {
        val main = AndroidHost.launch()
        // The served Sheet1 has three rows, and the page counts below depend on this.
        assertTrue(AndroidHost.idleUntil { DataParser.wallpaperList.size == 3 })

        val activity = Robolectric.buildActivity(FullScreenViewActivity::class.java,
            Intent(main, FullScreenViewActivity::class.java)).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.fullScreenViewPager)
        assertEquals(3, pager.adapter!!.count)
        pager.currentItem = 2
        val images = { (0 until pager.childCount).map { (pager.getChildAt(it) as ViewGroup).findViewById<ImageView>(R.id.imgFullWall) } }
        // ViewPager keeps the neighbours of the current page alive, so at page 2 at least pages 1
        // and 2 exist, and both must have drawables.
        assertTrue(AndroidHost.idleUntil { images().size >= 2 && images().all { it.drawable != null } })

        activity.findViewById<android.view.View>(R.id.click).performClick()
        val viewer = ShadowDialog.getLatestDialog()
        assertTrue(viewer.isShowing)
        val viewerPager = (viewer.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as ViewPager
        // The viewer opens at page 0 even though the pager was showing page 2.
        assertEquals(0, viewerPager.currentItem)
        assertEquals(3, viewerPager.adapter!!.count)
    }
}
