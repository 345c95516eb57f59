/*
 * Converts a JSON portal envelope, OperationResponse with the requested payload type, into
 * ApiResponse and closes the body. Its plain message, result code and tracking id are copied as
 * they are. When the envelope holds confirmation data, the payload is replaced by a
 * ConfirmationResponse built from the confirmations, the SMS code length, the operation ticket and
 * the initial operation.
 */
package me.gardavia.repository.backend.network

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import me.gardavia.api.ApiResponse
import me.gardavia.api.auth.ConfirmationResponse
import me.gardavia.repository.backend.network.response.OperationResponse
import okhttp3.ResponseBody
import retrofit2.Converter
import java.lang.reflect.Type

class PortalResponseBodyConverter(
        private val gson: Gson,
        private val innerType: Type
) : Converter<ResponseBody, ApiResponse<*>> {
    override fun convert(value: ResponseBody) = value.use {
        @Suppress("UNCHECKED_CAST")
        val valueType = TypeToken.getParameterized(OperationResponse::class.java, innerType) as TypeToken<OperationResponse<*>>
        // A JSON null body gives an ApiResponse in which every field is null.
        gson.getAdapter(valueType)
                .read(gson.newJsonReader(value.charStream()))
                ?.toResponse() ?: ApiResponse<Any>(
                        payload = null,
                        message = null,
                        code = null,
                        trackingId = null
                )
    }

    private fun OperationResponse<*>.toResponse(): ApiResponse<*> {
        val msg = plainMessage
        val code = resultCode
        val tracking = trackingId
        // With confirmation data present, the original payload is dropped. The !! requires
        // smsById, so a confirmation block without it ends in NullPointerException. For example, a
        // code length of 4 becomes SmsConfirmation(codeLength = 4) inside the payload.
        return if (confirmationData != null) {
            ApiResponse(
                    payload = ConfirmationResponse(
                            confirmations = confirmations,
                            confirmationData = ConfirmationResponse.ConfirmationData(
                                    smsById = ConfirmationResponse.ConfirmationData.SmsConfirmation(
                                            codeLength = confirmationData!!.smsById!!.codeLength
                                    )
                            ),
                            operationTicket = operationTicket,
                            initialOperation = initialOperation
                    ),
                    message = msg,
                    code = code,
                    trackingId = tracking
            )
        } else ApiResponse(
                payload = payload,
                message = msg,
                code = code,
                trackingId = tracking
        )
    }
}
