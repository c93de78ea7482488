// Stand-in for the StfalconImageViewer library, which is not served here: a full-screen dialog whose
// ViewPager pages through the images, each page's ImageView filled by the ImageLoader; page changes
// and the dismiss go to the listeners. No opening or transition animation.
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.stfalcon.imageviewer.listeners.OnDismissListener
import com.stfalcon.imageviewer.listeners.OnImageChangeListener
import com.stfalcon.imageviewer.loader.ImageLoader

class StfalconImageViewer<T> private constructor(builder: Builder<T>) {

    private val dialog = Dialog(builder.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)

    init {
        val pager = ViewPager(builder.context)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = builder.images.size

            override fun isViewFromObject(view: View, obj: Any) = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // A plain ImageView, so pages cannot be pinch-zoomed as they can in the library.
                val imageView = ImageView(container.context)
                builder.imageLoader.loadImage(imageView, builder.images[position])
                container.addView(imageView)
                return imageView
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        pager.currentItem = builder.startPosition
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                builder.imageChangeListener?.onImageChange(position)
            }
        })
        dialog.setContentView(pager)
        dialog.setOnDismissListener { builder.dismissListener?.onDismiss() }
    }

    /**
     * The stand-in has no transition to update.
     */
    fun updateTransitionImage(imageView: ImageView?) {
    }

    class Builder<T>(val context: Context, val images: List<T>, val imageLoader: ImageLoader<T>) {
        var startPosition = 0
        var imageChangeListener: OnImageChangeListener? = null
        var dismissListener: OnDismissListener? = null

        fun withStartPosition(position: Int) = apply { startPosition = position }

        /**
         * The view is ignored here, while the library animates the opening from it.
         */
        fun withTransitionFrom(imageView: ImageView?) = this

        fun withImageChangeListener(listener: OnImageChangeListener) = apply { imageChangeListener = listener }

        fun withDismissListener(listener: OnDismissListener) = apply { dismissListener = listener }

        fun show(animate: Boolean): StfalconImageViewer<T> {
            val viewer = StfalconImageViewer(this)
            if (animate) viewer.dialog.window?.setWindowAnimations(android.R.style.Animation_Dialog)
            viewer.dialog.show()
            return viewer
        }
    }
}
