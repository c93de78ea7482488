/*
 * Base fragment that inflates a layout chosen by each subclass and then runs that subclass's UI
 * setup. onCreate stores the host activity in mActivity. onCreateView then inflates
 * getResourceId() into mRootView and calls initUI, so initUI can use both mRootView and mActivity.
 */
package com.game.wallpapers.core

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

const val EXTRA_CATE_LIST = "extra.cate.list"

const val EXTRA_KIND_OF = "extra.kindof.wall"

abstract class BaseFragment : Fragment() {

    abstract fun getResourceId(): Int

    abstract fun initUI()

    lateinit var mRootView: View

    lateinit var mActivity: Activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Passing false for attachToRoot leaves attaching to the fragment manager, which adds the
        // returned view itself.
        mRootView = inflater.inflate(getResourceId(), container, false)
        initUI()
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
