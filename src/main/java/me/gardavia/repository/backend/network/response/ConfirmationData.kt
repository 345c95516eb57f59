/*
 * Gson model for confirmation data; the SMSBYID object carries the expected code length, and both
 * levels stay null when their keys are absent.
 */
package me.gardavia.repository.backend.network.response

import com.google.gson.annotations.SerializedName

class ConfirmationData {

    @SerializedName("SMSBYID")
    val smsById: SmsConfirmation? = null

    class SmsConfirmation {
        @SerializedName("codeLength")
        val codeLength: Int? = null
    }
}
