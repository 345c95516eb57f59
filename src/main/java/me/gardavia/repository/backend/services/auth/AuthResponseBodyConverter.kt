/*
 * Builds the ApiResponse straight from the parsed payload, which implements ErrorResponse: the
 * payload becomes the body, and its plainMessage, resultCode and trackingId fill the message, code
 * and tracking id.
 */
package me.gardavia.repository.backend.services.auth

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import me.gardavia.api.ApiResponse
import me.gardavia.api.auth.ErrorResponse
import me.gardavia.repository.backend.converter.ResponseBodyConverter

/**
 * Entity already has error data
 */
internal class AuthResponseBodyConverter<T : ErrorResponse>(gson: Gson, adapter: TypeAdapter<T>)
    : ResponseBodyConverter<T, T>(gson, adapter) {

    override fun toResponse(payload: T) = ApiResponse(payload,
            payload.plainMessage, payload.resultCode, payload.trackingId)
}
