/*
 * Holds a list of Name and URL rows under Sheet3.
 */
package com.game.wallpapers.data.entities

data class ApexEntity(
    val Sheet3: List<Sheet3>
)
