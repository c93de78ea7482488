package com.game.wallpapers.data.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Added only to the client built for getAccessRetrofit. No token exists, so the request goes on
 * unchanged.
 */
class AuthorizationInterceptor :Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
