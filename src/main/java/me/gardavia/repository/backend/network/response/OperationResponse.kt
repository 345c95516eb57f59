/*
 * Gson model of an operation result with a typed payload, extending TrackingWrapper. Besides the
 * result code and message, it carries the confirmation methods, confirmation data such as the SMS
 * code length, and the operation ticket fields; each is null when its key is absent.
 */
package me.gardavia.repository.backend.network.response

import com.google.gson.annotations.SerializedName
import me.gardavia.api.storage.model.TrackingWrapper

class OperationResponse<T> : TrackingWrapper() {
	@SerializedName("resultCode")
	val resultCode: String? = null
	@SerializedName("plainMessage")
	val plainMessage: String? = null
	@SerializedName("payload")
	val payload: T? = null
	@SerializedName("confirmations")
	val confirmations: List<String>? = null
	@SerializedName("confirmationData")
	val confirmationData: ConfirmationData? = null
	@SerializedName("operationTicket")
	val operationTicket: String? = null
	@SerializedName("initialOperation")
	val initialOperation: String? = null
}
