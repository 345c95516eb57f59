package me.gardavia.repository.backend.network.response

import com.google.gson.annotations.SerializedName

/**
 * T is the payload type; error stays null when the Error key is absent.
 */
data class InsuranceResponse2<T>(
        @SerializedName("Payload")
        val payload: T?,

        @SerializedName("IntegrationId")
        val integrationId: String?,

        @SerializedName("ResultCode")
        val resultCode: String?,

        @SerializedName("Error")
        val error: InsuranceError?
) {
    /**
     * The printed name drops the 2; payload is rendered through its own toString.
     */
    override fun toString(): String {
        return "InsuranceResponse(payload=$payload, integrationId=$integrationId, resultCode=$resultCode, error=$error)"
    }
}
