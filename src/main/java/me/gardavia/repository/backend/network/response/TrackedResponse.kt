/*
 * Gson envelope whose payload is an ApiError subtype; toApiResponse flattens it into the
 * ApiResponse that the executors check.
 */
package me.gardavia.repository.backend.network.response

import com.google.gson.annotations.SerializedName
import me.gardavia.api.ApiResponse

class TrackedResponse<T : ApiError> {
	@SerializedName("trackingId")
	val trackingId: String? = null
	@SerializedName("status")
	val status: String? = null
	@SerializedName("time")
	val time: String? = null
	@SerializedName("payload")
	val payload: T? = null

	/**
	 * The code prefers payload.code and falls back to status, so a response without a payload
	 * keeps only status, trackingId and time, with the message and objectName left null.
	 */
	fun toApiResponse(): ApiResponse<T> {
		return ApiResponse(payload,
				payload?.info?.businessMessage,
				payload?.code ?: status,
				trackingId,
				time,
				payload?.info?.objectName)
	}
}
