/*
 * Opens a swipeable fullscreen image viewer over DataParser.wallpaperList when the click button is
 * pressed, and also fills a ViewPager with a FullScreenAdapter over the same list. openViewer
 * builds the viewer with loadPosterImage as the loader for each item and keeps isDialogShown and
 * currentPosition in step with what the viewer reports. Only the first image has a view to animate
 * from: getTransitionTarget gives imgT for position 0 and null for every other position.
 */
package com.game.wallpapers.ui.activity

import android.widget.ImageView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager

import com.game.wallpapers.R
import com.game.wallpapers.core.BaseActivity
import com.game.wallpapers.data.entities.Sheet1
import com.game.wallpapers.extentions.getDrawableCompat
import com.game.wallpapers.extentions.loadImage
import com.game.wallpapers.ui.adapters.FullScreenAdapter
import com.game.wallpapers.utils.DataParser
import com.stfalcon.imageviewer.StfalconImageViewer

class FullScreenViewActivity : BaseActivity() {

    /**
     * Assigned on each openViewer call and read back inside its image-change listener.
     */
    private lateinit var viewer: StfalconImageViewer<Sheet1>
    /**
     * True from the moment openViewer runs until the viewer's dismiss listener clears it.
     */
    private var isDialogShown: Boolean = false
    private var currentPosition: Int = 0

    override fun getResourceId(): Int = R.layout.activity_full_screen_view

    override fun initUI() {
        val getValue = intent.getIntExtra("extra.wall.list", 0)

        val viewPager = findViewById<ViewPager>(R.id.fullScreenViewPager)
        viewPager.adapter = FullScreenAdapter()

        val image = arrayOf(
            "http://wallpapers.example/data/github_library/parallax_listview/test_image_1.jpg",
            "http://wallpapers.example/data/github_library/parallax_listview/test_image_2.jpg",
            "http://wallpapers.example/data/github_library/parallax_listview/test_image_3.png",
            "http://wallpapers.example/data/github_library/parallax_listview/test_image_4.jpg",
            "http://wallpapers.example/data/github_library/parallax_listview/test_image_5.png")

        val viewerButton = findViewById<AppCompatButton>(R.id.click)
        viewerButton.setOnClickListener {
            // The button always opens at the first image, the only position with a transition
            // view.
            openViewer(0)
        }

    }

    private fun openViewer(startPosition: Int) {
        viewer = StfalconImageViewer.Builder<Sheet1>(
            this,
            DataParser.wallpaperList,
            ::loadPosterImage)
            .withTransitionFrom(getTransitionTarget(startPosition))
            .withStartPosition(startPosition)
            .withImageChangeListener { position ->


                currentPosition = position
                // Moves the transition target as the user swipes, so after leaving position 0 it
                // becomes null.
                viewer.updateTransitionImage(getTransitionTarget(position));
            }
            .withDismissListener {
                isDialogShown = false
            }
            .show(!isDialogShown)
        // Recorded after show so the position matches the start until the first change event.
        currentPosition = startPosition
        isDialogShown = true
    }

    private fun loadPosterImage(imageView: ImageView, item: Sheet1?) {
        // The launcher background sits behind the image while Picasso loads it.
        imageView.background = getDrawableCompat(R.drawable.ic_launcher_background)
        imageView.loadImage(
            if (item?.URL!!.contains("jpg")){
                item.URL
            } else {
                item.URL + ".jpg"
            }
        )
    }

    private fun getTransitionTarget(position: Int): AppCompatImageView? {
        // Uses findViewById's generic inference to return the view typed as AppCompatImageView.
        return if (position == 0) findViewById(R.id.imgT) else null
    }


}
