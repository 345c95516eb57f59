/*
 * Describes a reply asking the user to confirm an operation, adding confirmation kinds, a ticket
 * and SMS code data to ErrorResponse's fields.
 */
package me.gardavia.api.auth

import com.google.gson.annotations.SerializedName

class ConfirmationResponse(
        @SerializedName("confirmations") val confirmations: List<String>?,
        @SerializedName("confirmationData") val confirmationData: ConfirmationData?,
        @SerializedName("operationTicket") val operationTicket: String?,
        @SerializedName("initialOperation") val initialOperation: String?
) : ErrorResponse() {

    /**
     * True only when all four fields arrived non-null; smsById and codeLength may still be null.
     */
    fun isComplete() = (confirmationData != null
            && confirmations != null
            && initialOperation != null
            && operationTicket != null)

    class ConfirmationData(
            @SerializedName("SMSBYID") var smsById: SmsConfirmation?
    ) {
        class SmsConfirmation(
                @SerializedName("codeLength") var codeLength: Int?
        )
    }
}
