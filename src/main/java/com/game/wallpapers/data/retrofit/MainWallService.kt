/*
 * Declares Retrofit GET calls to the relative "exec?" path, each choosing a sheet by query and
 * differing only in the entity Gson builds from the reply; id defaults to DataParser.ID.
 */
package com.game.wallpapers.data.retrofit

import com.game.wallpapers.data.entities.ApexEntity
import com.game.wallpapers.data.entities.FortniteEntity
import com.game.wallpapers.data.entities.TempEntity
import com.game.wallpapers.utils.DataParser

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface MainWallService {

    @GET("exec?")
    fun getWallById(
        @Query("sheet") sheet: String,
        @Query("id") id: String = DataParser.ID
    ): Call<TempEntity>

    @GET("exec?")
    fun getWallFortnite(
        @Query("sheet") sheet: String,
        @Query("id") id: String = DataParser.ID
    ): Call<FortniteEntity>

    @GET("exec?")
    fun getWallApex(
        @Query("sheet") sheet: String,
        @Query("id") id: String = DataParser.ID
    ): Call<ApexEntity>

    /**
     * Both query values are fixed in the path string, so this call takes no arguments.
     */
    @GET("exec?id=YOUR_SHEET_ID&sheet=Sheet1")
    fun getWall(): Call<TempEntity>
}
