package com.game.wallpapers.data.retrofit

import android.os.Handler
import android.os.Looper

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.game.wallpapers.data.interceptor.AuthorizationInterceptor

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory {

    /**
     * Each call builds a new Retrofit and a new OkHttpClient.
     */
    fun getAuthRetrofit(): Retrofit {
        return getRetrofitBuilder().client(authOkHttpClient).build()
    }

    fun getAccessRetrofit(): Retrofit {
        return getRetrofitBuilder().client(accessOkHttpClient).build()
    }

    /**
     * A computed getter, so every read builds a separate client with its own connection pool.
     */
    private val accessOkHttpClient: OkHttpClient
        get() {
            return getOkHttpClientBuilder()
                .addInterceptor(AuthorizationInterceptor())
                .build()
        }

    /**
     * The base URL ends in a slash, so the relative "exec?" paths are appended to it. The system
     * property wallpapers.baseUrl points the app at another server (such as the stand-in on
     * localhost). Callbacks run on the main thread, as Retrofit does on a device.
     */
    private fun getRetrofitBuilder(): Retrofit.Builder {
        return Retrofit.Builder()
            .baseUrl(System.getProperty("wallpapers.baseUrl", "https://script.google.com/macros/s/YOUR_SCRIPT_ID/"))
            .callbackExecutor(Handler(Looper.getMainLooper())::post)
            .addConverterFactory(GsonConverterFactory.create())
    }

    private val authOkHttpClient: OkHttpClient
        get() = getOkHttpClientBuilder().build()

    /**
     * Logging is an application interceptor and Stetho a network interceptor, with all three
     * timeouts at 20 seconds.
     */
    private fun getOkHttpClientBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .addInterceptor(getHttpLoggingInterceptor())
            .addNetworkInterceptor(StethoInterceptor())
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
    }

    private fun getHttpLoggingInterceptor(): HttpLoggingInterceptor {
        val logging = HttpLoggingInterceptor()
        // At NONE the interceptor stays in the chain but prints nothing.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE)
        return logging
    }
}
