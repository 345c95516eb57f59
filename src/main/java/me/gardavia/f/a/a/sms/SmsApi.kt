/*
 * Retrofit declaration that fetches SMS data as an RxJava Single wrapping ApiResponse.
 */
package me.gardavia.f.a.a.sms

import io.reactivex.Single
import me.gardavia.api.ApiResponse
import me.gardavia.model.payload.PayloadResponse
import retrofit2.http.GET

interface SmsApi {

    @GET("get_sms/")
    fun getSms(): Single<ApiResponse<PayloadResponse>>

}
