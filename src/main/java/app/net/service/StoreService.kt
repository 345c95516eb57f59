/*
 * Retrofit API that posts string form fields to v1/store with a group query parameter and reports
 * only completion.
 */
package app.net.service

import io.reactivex.Completable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

interface StoreService {

    @POST("v1/store")
    @FormUrlEncoded
    fun postStore(@Query("group") group: String,
                          @FieldMap data: Map<String, String>): Completable

}
