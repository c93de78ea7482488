// Stand-in for the ParallaxRecyclerView library, which is not served here: a plain RecyclerView,
// without the parallax scrolling of the row images.
package com.yayandroid.parallaxrecyclerview

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class ParallaxRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs)
