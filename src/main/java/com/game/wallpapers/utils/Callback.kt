/*
 * One-method hook; obj is typed Any, so receivers cast it themselves.
 */
package com.game.wallpapers.utils

/**
 * Tells a screen what the user picked; the adapters pass the tapped row's position.
 */
interface Callback {
    fun onResult(obj: Any)
}
