/*
 * Extends ImageView so Picasso fetches a URL and shows it here.
 */
package com.game.wallpapers.extentions

import android.widget.ImageView

import com.squareup.picasso.Picasso

/*IMAGEVIEW EXTENTIONS PICASSO.*/
fun ImageView.loadImage(url : String?){
    Picasso.get()
        .load(url)
        .into(this)
}
