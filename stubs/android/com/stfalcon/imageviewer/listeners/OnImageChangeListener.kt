// Part of the StfalconImageViewer stand-in (the library is not served here).
package com.stfalcon.imageviewer.listeners

fun interface OnImageChangeListener {
    fun onImageChange(position: Int)
}
