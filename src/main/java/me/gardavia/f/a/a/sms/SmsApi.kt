package me.gardavia.f.a.a.sms

import e.b.v
import me.gardavia.api.ApiResponse
import me.gardavia.model.payload.PayloadResponse
import retrofit2.a.f_2

interface SmsApi {

    /**
     * Takes no arguments; the response wraps a PayloadResponse in ApiResponse.
     */
    @f_2("get_sms/")
    fun getSms(): v<ApiResponse<PayloadResponse>>

}
