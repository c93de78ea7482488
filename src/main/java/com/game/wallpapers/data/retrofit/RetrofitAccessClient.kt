/*
 * Builds one Retrofit from getAuthRetrofit when first used; each mainWallService read creates a
 * fresh MainWallService proxy from it.
 */
package com.game.wallpapers.data.retrofit

import retrofit2.Retrofit

object RetrofitAccessClient {

    private val retrofit: Retrofit

    init {
        retrofit = RetrofitFactory.getAuthRetrofit()
    }

    private fun <T> createService(serviceClass: Class<T>): T {
        return retrofit.create(serviceClass)
    }

    val mainWallService: MainWallService
        get() = createService(MainWallService::class.java)
}
