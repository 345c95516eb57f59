/*
 * Models a JSON reply holding a payload or error fields, and turns the error fields into display
 * text or a TinkoffApiException.
 */
package me.gardavia.api

import com.google.gson.annotations.SerializedName
import me.gardavia.R
import me.gardavia.di.modules.ResourceManager
import me.gardavia.repository.backend.exceptions.TinkoffApiException

class ApiResponse<T>(
        @field:SerializedName("payload") val payload: T? = null,
        // error params
        @field:SerializedName("msg") private val message: String? = null,
        @field:SerializedName("code") val code: String? = null,
        @field:SerializedName("trackingId") private var trackingId: String? = null,
        @field:SerializedName("time") var time: String? = null,
        var source: String? = null
) {

    /**
     * Uses the unknown-error resource when msg is missing and adds the tracking id after a blank
     * line: no msg and trackingId T1 give that text plus "\n\nT1".
     */
    fun buildMessage(
            resourceManager: ResourceManager
    ) = StringBuilder()
            .append(message ?: resourceManager.getString(R.string.error_unknown))
            .append(if (trackingId != null) "\n\n$trackingId" else "")
            .toString()

    fun toApiException(
            resourceManager: ResourceManager
    ) = TinkoffApiException(buildMessage(resourceManager), code)
}
