/*
 * Apex tab adapter: a WallpaperAdapter over Sheet3 rows, with each row's Name as caption and URL
 * as image.
 */
package com.game.wallpapers.ui.adapters

import android.app.Activity

import com.game.wallpapers.data.entities.Sheet3
import com.game.wallpapers.utils.Callback

class ApexAdapter(activity: Activity, list: List<Sheet3>, callback: Callback) :
    WallpaperAdapter<Sheet3>(activity, list, callback, Sheet3::Name, Sheet3::URL)
