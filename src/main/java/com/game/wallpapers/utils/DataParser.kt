/*
 * App-wide mutable state: nothing here fetches, so callers write the lists and read them back
 * later.
 */
package com.game.wallpapers.utils

import com.game.wallpapers.data.entities.Sheet1
import com.game.wallpapers.data.entities.Sheet2
import com.game.wallpapers.data.entities.Sheet3

/**
 * The spreadsheet's id and the sheet that the next call asks for, and the last list of each tab,
 * which the viewers page through.
 */
object DataParser {

    const val ID = "YOUR_SHEET_ID"

    var sheet = "Sheet1"

    /**
     * Writable only through setWallPaperList, while the other two lists are plain vars.
     */
    var wallpaperList: List<Sheet1> = emptyList()
        private set

    var fortniteWallpaperList: List<Sheet2> = emptyList()

    var apexWallpaperList: List<Sheet3> = emptyList()

    fun setWallPaperList(list: List<Sheet1>) {
        wallpaperList = list
    }
}
