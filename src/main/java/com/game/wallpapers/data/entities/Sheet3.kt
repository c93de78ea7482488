/*
 * One row pairing a Name string with a URL string.
 */
package com.game.wallpapers.data.entities

data class Sheet3(
    val Name: String,
    val URL: String
)
