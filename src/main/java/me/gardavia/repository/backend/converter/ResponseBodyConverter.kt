/*
 * Template for response converters: convert gets a payload from readValue, then the subclass turns
 * it into an ApiResponse through toResponse.
 */
package me.gardavia.repository.backend.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import me.gardavia.api.ApiResponse
import okhttp3.ResponseBody
import retrofit2.Converter

abstract class ResponseBodyConverter<T1, T2>(
    private val gson: Gson,
    private val adapter: TypeAdapter<T1>
) : Converter<ResponseBody, ApiResponse<T2>> {

    override fun convert(value: ResponseBody): ApiResponse<T2> {
        val payload = readValue(value)
        // A null payload, such as a JSON null body, skips toResponse and gives an ApiResponse with
        // all four fields null.
        return payload?.let(::toResponse)
            ?: ApiResponse(null, null, null, null)
    }

    protected open fun readValue(value: ResponseBody): T1? {
        val reader = gson.newJsonReader(value.charStream())
        // use closes the response body once the adapter finishes, even if reading throws.
        return value.use { adapter.read(reader) }
    }

    abstract fun toResponse(payload: T1): ApiResponse<T2>
}
