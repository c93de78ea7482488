package com.game.wallpapers.data.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Added only to the client built for getAccessRetrofit.
 */
class AuthorizationInterceptor :Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        TODO("not implemented")
    }
}
