/*
 * Generic RecyclerView adapter behind the three sheet adapters. The two accessor functions pick
 * each row's caption and image URL, so one class serves Sheet1, Sheet2 and Sheet3 lists. Rows are
 * inflated from item_wallpaper and bound by position from a fixed list.
 */
package com.game.wallpapers.ui.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.game.wallpapers.R
import com.game.wallpapers.extentions.loadImage
import com.game.wallpapers.utils.Callback

/**
 * Rows of one sheet (image and name); a tap hands the row's position to the callback.
 */
open class WallpaperAdapter<T>(
    private val activity: Activity,
    private val list: List<T>,
    private val callback: Callback,
    private val nameOf: (T) -> String,
    private val urlOf: (T) -> String
) : RecyclerView.Adapter<WallpaperAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: AppCompatImageView = view.findViewById(R.id.imgFullscreen)
        val name: AppCompatTextView = view.findViewById(R.id.txtName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_wallpaper, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.name.text = nameOf(item)
        holder.image.loadImage(urlOf(item))
        // The position is read when the tap happens, not when the row was bound, so a recycled
        // holder reports the row it shows now.
        holder.itemView.setOnClickListener { callback.onResult(holder.adapterPosition) }
    }
}
