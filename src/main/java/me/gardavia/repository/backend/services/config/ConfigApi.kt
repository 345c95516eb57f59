/*
 * All three calls hit the same resources endpoint and differ only in the name value and the
 * expected body type; only getStringResource accepts a null name, which Retrofit omits from the
 * URL.
 */
package me.gardavia.repository.backend.services.config

import me.gardavia.api.ApiResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Config fetching API
 */
interface ConfigApi {

    @GET("resources")
    fun getStringResource(@Query("name") name: String?): Call<ApiResponse<String>>

    @GET("resources")
    fun getLocalizedString(@Query("name") name: String): Call<ApiResponse<String>>

    @GET("resources")
    fun getAppConfig(@Query("name") name: String): Call<ApiResponse<AppConfig>>
}
