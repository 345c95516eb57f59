/*
 * Returns the raw response body text inside an ApiResponse, with "ok" as its third field.
 */
package me.gardavia.repository.backend.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import me.gardavia.api.ApiResponse
import okhttp3.ResponseBody

class StringResponseBodyConverter(
    gson: Gson
) : ResponseBodyConverter<String, String>(
    gson = gson,
    adapter = gson.getAdapter(TypeToken.get(String::class.java))
) {

    /**
     * Reading the whole stream bypasses the JSON adapter. An empty body gives an empty string, not
     * null, so toResponse always runs.
     */
    override fun readValue(value: ResponseBody): String = value.charStream().use { it.readText() }

    override fun toResponse(payload: String): ApiResponse<String> {
        return ApiResponse(payload, null, "ok", null)
    }
}
