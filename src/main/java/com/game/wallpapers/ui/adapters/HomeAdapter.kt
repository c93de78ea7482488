/*
 * Home list adapter: a WallpaperAdapter over Sheet1 rows, with each row's Name as caption and URL
 * as image.
 */
package com.game.wallpapers.ui.adapters

import android.app.Activity

import com.game.wallpapers.data.entities.Sheet1
import com.game.wallpapers.utils.Callback

class HomeAdapter(activity: Activity, list: List<Sheet1>, callback: Callback) :
    WallpaperAdapter<Sheet1>(activity, list, callback, Sheet1::Name, Sheet1::URL)
