/*
 * Code and message pair; each defaults to an empty string when omitted.
 */
package com.game.wallpapers.data.entities

data class Status(val code: String = "", val message: String = "")
