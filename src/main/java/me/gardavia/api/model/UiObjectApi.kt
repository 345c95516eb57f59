/*
 * Retrofit declarations for reading, setting and deleting named parameters of a UI object,
 * selected by object type and object id.
 */
package me.gardavia.api.model

import okhttp3.RequestBody
import me.gardavia.repository.backend.network.ExecutingCall

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface UiObjectApi {

  companion object

  @GET("v1/uiobject.parameters")
  fun getParameters(@Query("object_type") type: String): ExecutingCall<List<UiObject>>

  @POST("v1/uiobject.set_parameter")
  @Multipart
  fun setParameter(@Part("value") parameter: RequestBody,
                   @Query("name") name: String,
                   @Query("object_id") id: String = "ui",
                   @Query("object_type") type: String): ExecutingCall<Any>

  @GET("v1/uiobject.delete_parameter")
  fun deleteParameter(@Query("name") name: String,
                      @Query("object_id") id: String = "ui",
                      @Query("object_type") type: String): ExecutingCall<Any>

}
