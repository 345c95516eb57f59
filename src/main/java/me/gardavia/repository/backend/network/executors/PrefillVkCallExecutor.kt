/*
 * Runs calls through ResponseExecutor while keeping attachment quota state between calls.
 * executeForResponse first runs executeRequest, which refuses requests already known to exceed a
 * quota, and then lets the base class execute the call and pass the body to handleResponse.
 * handleResponse maps error codes to exceptions, and on QuotaExceeded it records which quota was
 * hit so later calls fail before reaching the network. The quota fields only ever move toward
 * refusing, and nothing in this class resets them, so they last as long as the executor instance.
 */
package me.gardavia.repository.backend.network.executors

import me.gardavia.api.ApiResponse
import me.gardavia.orders.Preferences
import me.gardavia.di.modules.ResourceManager
import me.gardavia.domain.auth.SessionManager
import me.gardavia.domain.sync.JsonRequestBody
import me.gardavia.repository.backend.network.DataHasBeenCompletedException
import me.gardavia.repository.backend.network.PathNotFoundException
import me.gardavia.repository.backend.network.SyncFatalException
import me.gardavia.repository.backend.network.UploadItemException
import me.gardavia.repository.backend.network.response.ApiError
import okhttp3.Request
import org.json.JSONObject
import retrofit2.Call

class PrefillVkCallExecutor(private val resourceManager: ResourceManager,
							private val preferences: Preferences,
							private val sessionInteractor: SessionManager) : ResponseExecutor(resourceManager) {
	/**
	 * Cleared by a QuotaExceeded response for attachmentNumber; after that, every 6-segment POST
	 * is refused in executeRequest.
	 */
	private var attachmentNumberAllowed = true
	private var attachmentSizeAllowed = true
	/**
	 * Holds paper ids, taken from path segment 6 of an upload request, that hit the per-paper
	 * attachment quota; later uploads for those ids are refused.
	 */
	private val attachedPaperNumbers = ArrayList<String>()

	override fun handleResponse(apiResponse: ApiResponse<*>, request: Request) {
		val errorCode = apiResponse.code
		val errorPayload = apiResponse.payload as ApiError

		if ("SubstitutionIdNotFound".equals(errorCode, ignoreCase = true)) {
			throw SyncFatalException("SubstitutionIdNotFound error")
		}

		// These codes are matched exactly, unlike the ignoreCase checks around them.
		if (listOf("RequestRateLimitExceededException", "ParameterRequired", "InternalError",
						"INTERNAL_ERROR").contains(errorCode)) {
			preferences.putBoolean("key_is_sync_need", true)
			throw SyncFatalException("$errorCode error")
		}

		// refresh session and repeat op if session is dead
		if (listOf("SessionNotFound", "AccessDenied").contains(errorCode)) {
			sessionInteractor.refreshSession()
			// errorCode cannot be null here because contains(null) on this list is false, so the
			// !! does not throw.
			throw RepeatNeedException(errorCode!!, apiResponse.buildMessage(resourceManager))
		}

		if ("PathFound".equals(errorCode, ignoreCase = true)) {
			// PathFound passes only for a 6-segment POST whose JSON body has a value object with
			// a non-empty id; otherwise it is an upload error.
			if (!hasCreatedId(request)) {
				throw createUploadException(errorCode, request)
			}
		} else if ("PathNotFound".equals(errorCode, ignoreCase = true)) {
			throwPathNotFound(request, apiResponse.source)
		} else if ("DataHasBeenCompleted".equals(errorCode, ignoreCase = true)) {
			throw DataHasBeenCompletedException()
		} else if ("QuotaExceeded".equals(errorCode, ignoreCase = true)) {
			// resource is null when info is absent; then no quota is recorded, but
			// UploadItemException is still thrown.
			val resource = errorPayload.info?.resource
			when (resource) {
				"attachmentPerPaperNumber" -> {
					// extractPaperNumber returns null unless the request has the upload shape, so
					// only uploads add a paper id.
					val paperId = extractPaperNumber(request)
					if (paperId != null) {
						attachedPaperNumbers.add(paperId)
					}
				}
				"attachmentSize" -> attachmentSizeAllowed = false
				"attachmentNumber" -> attachmentNumberAllowed = false
			}
			throw UploadItemException()
		} else if (listOf("WrongValue", "UNABLE_TO_PARSE_PARAMETER").contains(errorCode)) {
			throw createUploadException(errorCode, request)
		} else if (!"OK".equals(errorCode, ignoreCase = true)) {
			throw createUploadException(errorCode, request)
		}
	}

	/**
	 * The quota check runs before super executes the call, so a refused upload throws
	 * UploadItemException without any network request.
	 */
	override fun <T> executeForResponse(call: Call<ApiResponse<T>>): ApiResponse<T> {
		executeRequest(call)

		return super.executeForResponse(call)
	}

	private fun extractPaperNumber(request: Request): String? {
		return if (isUploadRequest(request)) {
			request.url().pathSegments()[6]
		} else
			null
	}

	/**
	 * An upload is either a POST with 8 path segments or a PUT with 10; both carry the paper id at
	 * index 6.
	 */
	private fun isUploadRequest(request: Request): Boolean {
		val method = request.method()
		val pathSegmentsCount = request.url().pathSegments().size
		return "post".equals(method, ignoreCase = true) && pathSegmentsCount == 8 || "put".equals(method, ignoreCase = true) && pathSegmentsCount == 10
	}

	private fun executeRequest(call: Call<*>) {
		val request = call.request()
		val method = request.method()
		val segmentCount = request.url().pathSegments().size
		// A 6-segment POST has the same shape that hasCreatedId inspects; it is refused once the
		// attachment number quota has been hit.
		val isPostRequest = "post".equals(method, ignoreCase = true) && segmentCount == 6
		val isUploadRequest = isUploadRequest(request)

		if (isPostRequest && !attachmentNumberAllowed) {
			// Ошибка квоты для аттачментов
			throw UploadItemException()
		}

		if (isUploadRequest) {
			val paperId = request.url().pathSegments()[6]
			// Example: after a per-paper quota error for paper id "p1", a POST to an 8-segment
			// path with "p1" at index 6 throws here.
			if (!attachmentSizeAllowed || attachedPaperNumbers.contains(paperId)) {
				// Ошибка квоты для аттачментов
				throw UploadItemException()
			}
		}
	}

	/**
	 * Yields, for example, "WrongValue error. Kind: <segment 5>; Session: <current session id>".
	 */
	private fun buildErrorMessage(errorCode: String?, request: Request): String {
		return "$errorCode error. Kind: ${getResourceKind(request)}; Session: ${sessionInteractor.getCurrentSessionId()}"
	}

	private fun getResourceKind(request: Request): String {
		// Segment 5 exists only for paths with 6 or more segments; shorter paths give an empty
		// kind.
		return if (request.url().pathSegments().size > 5) {
			request.url().pathSegments()[5]
		} else ""
	}

	private fun throwPathNotFound(request: Request, source: String?): Nothing {
		// Only GET_ALL_REQ and CREATE_PAPER_REQ get their own exceptions; any other header value,
		// or no header, falls through to PathNotFoundException.
		val type = request.header("REQUEST_TYPE_HEADER")
		if (type != null) {
			when (type) {
				"GET_ALL_REQ" -> throw SyncFatalException("GetAll PathNotFound error")
				"CREATE_PAPER_REQ" -> throw createUploadException("PathNotFound", request)
			}
		}

		throw PathNotFoundException(request.method(), source)
	}

	private fun hasCreatedId(request: Request): Boolean {
		val method = request.method()

		val pathSegmentCount = request.url().pathSegments().size
		if ("POST" == method && pathSegmentCount == 6) {
			val requestBody = request.body()
			if (requestBody is JsonRequestBody) {
				// The body bytes are decoded as UTF-8 and parsed; content that is not a JSON
				// object makes the JSONObject constructor throw JSONException.
				val requestBodyJson = requestBody.content.toString(Charsets.UTF_8)
				val jsonValueObject = JSONObject(requestBodyJson).optJSONObject("value")
				// optString gives an empty string, not null, for a missing id, so an empty id
				// counts as no id.
				return !jsonValueObject?.optString("id").isNullOrEmpty()
			}
		}
		return false
	}

	private fun createUploadException(errorCode: String?, request: Request): Exception {
		return UploadItemException(buildErrorMessage(errorCode, request))
	}

	/**
	 * Thrown after the session is refreshed; it carries the server code and the built message to
	 * the caller.
	 */
	class RepeatNeedException(val errorCode: String, val errorMsg: String) : Exception()
}
