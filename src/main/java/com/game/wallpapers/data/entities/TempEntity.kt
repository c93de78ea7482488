/*
 * Holds a list of Name and URL rows under Sheet1.
 */
package com.game.wallpapers.data.entities

data class TempEntity(
    val Sheet1: List<Sheet1>
)
