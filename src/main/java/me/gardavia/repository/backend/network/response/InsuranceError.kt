/*
 * Gson data class holding a result code and a user message, each null when its key is missing.
 */
package me.gardavia.repository.backend.network.response

import com.google.gson.annotations.SerializedName

data class InsuranceError(

        @SerializedName("ResultCode")
        val resultCode: String?,
        @SerializedName("UserMessage")
        val userMessage: String?
)
