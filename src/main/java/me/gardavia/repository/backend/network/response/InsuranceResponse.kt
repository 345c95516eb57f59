/*
 * Gson maps an insurance backend reply onto these four fields by their capitalised JSON keys; any
 * key missing from the reply leaves its field null.
 */
package me.gardavia.repository.backend.network.response

import com.google.gson.annotations.SerializedName

/**
 * T is the payload's type; a reply whose Payload key is absent gives a null payload.
 */
data class InsuranceResponse<T>(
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
     * Payload is rendered through its own toString.
     */
    override fun toString(): String {
        return "InsuranceResponse(payload=$payload, integrationId=$integrationId, resultCode=$resultCode, error=$error)"
    }
}
