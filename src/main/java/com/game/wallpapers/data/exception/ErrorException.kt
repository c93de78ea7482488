/*
 * Carries a NetworkException category, UNKNOWN_ERROR unless one is given, plus an optional parsed
 * ErrorEntity body, so request failures can travel as an IOException.
 */
package com.game.wallpapers.data.exception

import com.torvevex.lls.data.network.exception.NetworkException
import com.game.wallpapers.data.entities.ErrorEntity

import java.io.IOException

class ErrorException: IOException {

    private var mNetworkException = NetworkException.UNKNOWN_ERROR
    var result: ErrorEntity? = null

    constructor() : super()

    constructor(ex: NetworkException): this() {
        mNetworkException = ex
    }

    val exception: NetworkException
        get() = mNetworkException
}
