/*
 * Shows a list of wallpaper entries fetched from a remote service and opens a full-screen pager
 * over them when one is tapped. initUI sets up the list and starts the request. On success, the
 * adapter is built with the click callback, and the same list is stored in DataParser. openViewer
 * later reads that stored list, so the viewer works over exactly what the list shows. The fragment
 * tracks the current page and whether a viewer is showing, and dismissing the viewer clears that
 * flag.
 */
package com.game.wallpapers.ui.fragments

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.crashlytics.android.Crashlytics
import com.game.wallpapers.R
import com.game.wallpapers.core.BaseFragment
import com.game.wallpapers.data.entities.Sheet1
import com.game.wallpapers.data.retrofit.ResponseManager
import com.game.wallpapers.data.retrofit.RetrofitAccessClient
import com.game.wallpapers.extentions.getDrawableCompat
import com.game.wallpapers.extentions.loadImage
import com.game.wallpapers.ui.adapters.HomeAdapter
import com.game.wallpapers.utils.Callback
import com.game.wallpapers.utils.DataParser
import com.game.wallpapers.utils.ImageUtils
import com.stfalcon.imageviewer.StfalconImageViewer
import com.yayandroid.parallaxrecyclerview.ParallaxRecyclerView

class HomeFragment : BaseFragment() {

    private lateinit var viewer: StfalconImageViewer<Sheet1>
    private var currentPosition = 0
    private var isDialogShown = false
    lateinit var recyclerView: RecyclerView

    /**
     * Receives the tapped position from the adapter. The permission request runs on every tap,
     * before the type check.
     */
    private val clickCallback = object : Callback {
        override fun onResult(obj: Any) {
            // Open poster FullScreen using viewer
            ImageUtils.requestPermission(mActivity)
            // Results that are not an Int are ignored after the permission request.
            if (obj is Int) {
                openViewer(obj)
            }
        }
    }

    override fun getResourceId() = R.layout.fragment_home

    override fun initUI() {
        recyclerView = mRootView.findViewById<ParallaxRecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        recyclerView.setHasFixedSize(true)
        // Tags crash reports with this fragment's class name.
        Crashlytics.setString(
            "Screen",
            this.javaClass.simpleName
        )
        callMainAPI()
    }

    private fun callMainAPI() {
        val call =
            RetrofitAccessClient.mainWallService.getWallById(DataParser.sheet)
        ResponseManager(mActivity).handleCall(call)
                .addOnSuccessListener {
                    println("Response --> ${it.Sheet1}")
                    // The adapter and DataParser get the same list, so a tapped position indexes
                    // the right entry in the viewer.
                    recyclerView.adapter =
                        HomeAdapter(mActivity, it.Sheet1, clickCallback)
                    DataParser.setWallPaperList(it.Sheet1)
                }.addOnFailureListener {
                    println("Error while call API")
                }

    }


    // open poster fullscreen using imageviewer in list
    fun openViewer(startPosition: Int) {
        val wallpaperList = DataParser.wallpaperList
        // Each page is bound lazily through loadPosterImage as the user swipes.
        viewer = StfalconImageViewer.Builder<Sheet1>(mActivity, wallpaperList) { imageView, image ->
            loadPosterImage(imageView, image)
        }.withTransitionFrom(getTransitionTarget(startPosition)).withStartPosition(startPosition)
            .withImageChangeListener { position ->
                currentPosition = position
                // Only position 0 has a transition view, so any other page passes null.
                viewer.updateTransitionImage(getTransitionTarget(position))
            }.withDismissListener {
                isDialogShown = false
            }.show(!isDialogShown)
        currentPosition = startPosition
        isDialogShown = true
    }

    private fun loadPosterImage(imageView: ImageView, image: Sheet1?) {
        imageView.background = mActivity.getDrawableCompat(R.drawable.ic_bg)
        // A null image or URL throws here. Any URL containing "jpg" anywhere is kept as is, so
        // "a/b" becomes "a/b.jpg" while "a/jpg/b" stays unchanged.
        val url = if (!image?.URL!!.contains("jpg")) {
            image.URL.plus(".jpg")
        } else {
            image.URL
        }
        imageView.loadImage(url)

    }

    /**
     * Returns the imgFullscreen view from this fragment's layout for position 0 and null for every
     * other position.
     */
    private fun getTransitionTarget(position: Int): AppCompatImageView? {
        return if (position == 0) {
            mRootView.findViewById(R.id.imgFullscreen)
        } else {
            null
        }
    }


}
