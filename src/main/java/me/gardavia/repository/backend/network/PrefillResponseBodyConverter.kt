/*
 * Converts prefill responses into ApiResponse. When the caller asks for InputStreamBody and the
 * body is not JSON, the raw stream is returned with code "Ok". Every other body is read as
 * TrackedResponse with the requested payload type and turned into ApiResponse by its own
 * toApiResponse. A JSON null gives an empty ApiResponse.
 */
package me.gardavia.repository.backend.network

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import me.gardavia.api.ApiResponse
import me.gardavia.repository.backend.network.response.TrackedResponse
import me.gardavia.repository.backend.network.executors.InputStreamBody
import okhttp3.ResponseBody
import retrofit2.Converter
import java.lang.reflect.Type

class PrefillResponseBodyConverter(
    private val gson: Gson,
    private val innerType: Type
) : Converter<ResponseBody, ApiResponse<*>> {
    override fun convert(value: ResponseBody): ApiResponse<*> {
        // Only the subtype is compared, so application/json is parsed while
        // application/problem+json or a missing type is streamed. The streamed body is not closed
        // here; whoever reads the InputStreamBody owns it.
        if (innerType == InputStreamBody::class.java) {
            // Anything but a JSON body is handed over as a raw stream
            if (value.contentType() == null || "json" != value.contentType()?.subtype()) {
                return ApiResponse(
                    payload = InputStreamBody(value.byteStream()),
                    message = null,
                    code = "Ok",
                    trackingId = null
                )
            }
        }
        // The JSON path closes the body after reading, even when an InputStreamBody was requested.
        return value.use {
            val type = TypeToken.getParameterized(TrackedResponse::class.java, innerType)
            @Suppress("unchecked_cast")
            val responseBody = gson.getAdapter(type as TypeToken<TrackedResponse<*>>)
                .read(gson.newJsonReader(value.charStream()))
            responseBody?.toResponse()
                ?: ApiResponse<Any>()
        }
    }

    private fun TrackedResponse<*>.toResponse(): ApiResponse<*> {
        return toApiResponse()
    }
}
