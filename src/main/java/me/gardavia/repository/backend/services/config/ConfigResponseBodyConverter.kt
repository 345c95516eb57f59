/*
 * Unwraps a ConfigResponse into ApiResponse<AppConfig>, taking the body from result.value or null
 * when result is absent, and always setting code "ok" with no message or tracking id.
 */
package me.gardavia.repository.backend.services.config

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import me.gardavia.api.ApiResponse
import me.gardavia.api.config.ConfigResponse
import me.gardavia.repository.backend.converter.ResponseBodyConverter

internal class ConfigResponseBodyConverter
(gson: Gson, adapter: TypeAdapter<ConfigResponse>)
    : ResponseBodyConverter<ConfigResponse, AppConfig>(gson, adapter) {


    override fun toResponse(payload: ConfigResponse): ApiResponse<AppConfig> {
        return ApiResponse(payload.result?.value, null, "ok", null)
    }
}
