/*
 * Fortnite tab adapter: a WallpaperAdapter over Sheet2 rows, with each row's Name as caption and
 * URL as image.
 */
package com.game.wallpapers.ui.adapters

import android.app.Activity

import com.game.wallpapers.data.entities.Sheet2
import com.game.wallpapers.utils.Callback

class FortniteAdapter(activity: Activity, list: List<Sheet2>, callback: Callback) :
    WallpaperAdapter<Sheet2>(activity, list, callback, Sheet2::Name, Sheet2::URL)
