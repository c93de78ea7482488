/*
 * Shows a list of Sheet3 wallpapers fetched from a remote service and opens a full-screen,
 * swipeable viewer when one is tapped. initUI sets up the list and starts the request. On success,
 * the response's Sheet3 list feeds the adapter and is also stored in DataParser.apexWallpaperList,
 * which openApexViewer reads later. A tap goes through clickCallback, which calls
 * ImageUtils.requestPermission and then passes an Int position to openApexViewer. Each viewer page
 * is filled by loadApexImage, and isDialogShown tracks whether a viewer is open between show and
 * dismissal.
 */
package com.game.wallpapers.ui.fragments

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.crashlytics.android.Crashlytics
import com.game.wallpapers.R
import com.game.wallpapers.core.BaseFragment
import com.game.wallpapers.data.entities.ApexEntity
import com.game.wallpapers.data.entities.Sheet3
import com.game.wallpapers.data.retrofit.ResponseManager
import com.game.wallpapers.data.retrofit.RetrofitAccessClient
import com.game.wallpapers.extentions.getDrawableCompat
import com.game.wallpapers.extentions.loadImage
import com.game.wallpapers.ui.adapters.ApexAdapter
import com.game.wallpapers.utils.Callback
import com.game.wallpapers.utils.DataParser
import com.game.wallpapers.utils.ImageUtils
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.listeners.OnDismissListener
import com.stfalcon.imageviewer.listeners.OnImageChangeListener
import com.stfalcon.imageviewer.loader.ImageLoader
import com.yayandroid.parallaxrecyclerview.ParallaxRecyclerView

class ApexFragment : BaseFragment() {

    //----- Properties
    lateinit var recyclerView: RecyclerView

    /**
     * Assigned only in openApexViewer; the image-change listener that reads it runs only after
     * show has returned and set it.
     */
    private lateinit var apexViewer: StfalconImageViewer<Sheet3>

    private var currentPosition: Int = 0
    /**
     * Set true right after show and reset to false by the dismiss listener, so it is true only
     * while a viewer is open.
     */
    private var isDialogShown = false

    //----- functions
    override fun getResourceId(): Int {
        return R.layout.fragment_home
    }

    override fun initUI() {
        // The view is looked up as a ParallaxRecyclerView but kept in a plain RecyclerView field.
        recyclerView = mRootView.findViewById<ParallaxRecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        recyclerView.setHasFixedSize(true)

        // Tags crash reports with this class's simple name, "ApexFragment".
        Crashlytics.setString("Screen", javaClass.simpleName)

        callMainAPI()
    }

    private val clickCallback = object : Callback {
        override fun onResult(obj: Any) {
            ImageUtils.requestPermission(mActivity)
            // The permission request has already been made, so results that are not Int still
            // trigger it but open nothing.
            if (obj is Int) {
                openApexViewer(obj)
            }
        }
    }

    private fun callMainAPI() {
        val call = RetrofitAccessClient.mainWallService.getWallApex(DataParser.sheet)
        val responseManager = ResponseManager(mActivity)
        responseManager.handleCall(call)
            .addOnSuccessListener { response: ApexEntity ->
                println("Response --> ${response.Sheet3}")

                val apexAdapter = ApexAdapter(mActivity, response.Sheet3, clickCallback)
                recyclerView.adapter = apexAdapter

                // The viewer reads this shared list rather than the adapter; it is set in the same
                // callback that installs the adapter, so any tap that reaches the viewer sees it
                // filled.
                DataParser.apexWallpaperList = response.Sheet3
            }
            .addOnFailureListener {
                // On failure no adapter is set, so the list stays empty.
                println("Error while call API")
            }
    }

    fun openApexViewer(startPosition: Int) {
        // The viewer calls this for each page it shows, passing that page's ImageView and item.
        val imageLoader = ImageLoader<Sheet3> { imageView, image ->
            loadApexImage(imageView, image)
        }

        val builder = StfalconImageViewer.Builder(mActivity, DataParser.apexWallpaperList, imageLoader)
            .withTransitionFrom(getTransitionTarget(startPosition))
            .withStartPosition(startPosition)
            .withImageChangeListener(object : OnImageChangeListener {
                override fun onImageChange(position: Int) {
                    currentPosition = position
                    apexViewer.updateTransitionImage(getTransitionTarget(position))
                }
            })
            .withDismissListener(object : OnDismissListener {
                override fun onDismiss() {
                    isDialogShown = false
                }
            })

        // The viewer's show argument controls animation, so it animates only when no viewer is
        // already marked as shown.
        apexViewer = builder.show(!isDialogShown)
        currentPosition = startPosition
        isDialogShown = true
    }

    private fun loadApexImage(imageView: ImageView, image: Sheet3?) {
        imageView.background = mActivity.getDrawableCompat(R.drawable.ic_bg)
        // A null item throws here, inside the viewer's loading of that page.
        var url: String = image?.URL ?: throw NullPointerException()
        // A URL with no "jpg" in it gets the suffix, so "a/b" becomes "a/b.jpg", while "a/b.jpg"
        // is left unchanged.
        if (!url.contains("jpg")) {
            url = "${url}.jpg"
        }

        imageView.loadImage(url)
    }

    private fun getTransitionTarget(position: Int): AppCompatImageView? {
        // Only position 0 maps to a view (imgFullscreen, looked up from the fragment root); every
        // other position returns null, so those pages get no transition view.
        return if (position == 0) mRootView.findViewById(R.id.imgFullscreen) else null
    }

}
