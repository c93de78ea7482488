/*
 * Holds a list of Name and URL rows under Sheet2.
 */
package com.game.wallpapers.data.entities

data class FortniteEntity(
    val Sheet2: List<Sheet2>
)
