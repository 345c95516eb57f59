/*
 * Retrofit declaration that posts a map of fields to v1/store, form-url-encoded with each entry as
 * one field, under a group query parameter; the raw response body is returned.
 */
package me.gardavia.api2

import okhttp3.ResponseBody
import me.gardavia.repository.backend.network.ExecutingCall

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

interface StoreApi {
    @POST("v1/store")
    @FormUrlEncoded
    fun saveStoreFields(@Query("group") group: String, @FieldMap fields: Map<String, String>): ExecutingCall<ResponseBody>
}
