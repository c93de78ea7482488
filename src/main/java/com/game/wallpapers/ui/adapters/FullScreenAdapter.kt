/*
 * Pages through DataParser.wallpaperList for a ViewPager, one inflated layout per wallpaper with
 * its image loaded by Picasso. The page count is read from the shared list on each call. The
 * inflated layout itself serves as the page key, so isViewFromObject compares by equality and
 * destroyItem removes that same view.
 */
package com.game.wallpapers.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter

import com.game.wallpapers.R
import com.game.wallpapers.utils.DataParser
import com.squareup.picasso.Picasso

class FullScreenAdapter() : PagerAdapter() {


    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(collection.context)
        // Inflated without attaching, so the layout is added to the container only once, below.
        val layout: ViewGroup = inflater.inflate(
            R.layout.item_fullscreen_layout,
            collection,
            false
        ) as ViewGroup
        val view: AppCompatImageView = layout.findViewById(R.id.imgFullWall)

        val url = DataParser.wallpaperList[position].URL
        // Same rule as the activity: a URL without "jpg" gets ".jpg" appended.
        val imageUrl: String = if (url.contains("jpg")) url else
            "$url.jpg"

        Picasso.get()
            .load(imageUrl)
            .into(view)

        collection.addView(layout)
        return layout
    }

    override fun getCount(): Int {
        return DataParser.wallpaperList.size
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    /**
     * The key returned by instantiateItem is the page view itself.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
}
