/*
 * Converts a JSON insurance envelope into ApiResponse. The body is read as InsuranceResponse with
 * the requested payload type. The error's user message becomes the message, integrationId becomes
 * the tracking id, and the body is closed afterwards.
 */
package me.gardavia.repository.backend.network

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import me.gardavia.api.ApiResponse
import me.gardavia.repository.backend.network.response.InsuranceResponse
import okhttp3.ResponseBody
import retrofit2.Converter
import java.lang.reflect.Type

class InsuranceResponseBodyConverter(
    private val gson: Gson,
    private val innerType: Type
) : Converter<ResponseBody, ApiResponse<*>> {
    override fun convert(value: ResponseBody) = value.use {
        @Suppress("UNCHECKED_CAST")
        val valueType = TypeToken.getParameterized(InsuranceResponse::class.java, innerType) as TypeToken<InsuranceResponse<*>>
        val responseBody = gson.getAdapter(valueType)
                .read(gson.newJsonReader(value.charStream()))
        // A JSON null body yields an empty ApiResponse. If the top-level resultCode is absent, the
        // error's resultCode is used, so null and "E1" give "E1".
        responseBody
                ?.let {
                    ApiResponse(
                            payload = it.payload,
                            message = it.error?.userMessage,
                            code = it.resultCode ?: it.error?.resultCode,
                            trackingId = it.integrationId
                    )
                } ?: ApiResponse<Any>()
    }
}
