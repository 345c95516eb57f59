/*
 * Runs Retrofit calls synchronously and passes each response body to a subclass check before
 * returning it. innerExecute turns an IOException into ServerUnavailableException, and an
 * unsuccessful or bodiless response into NetworkException. handleResponse, implemented by
 * subclasses, then throws for error codes. executeForPayload and executeDiscarding both go through
 * executeForResponse, so every entry point runs the subclass check.
 */
package me.gardavia.repository.backend.network.executors

import java.io.IOException

import me.gardavia.R
import me.gardavia.api.ApiResponse
import me.gardavia.di.modules.ResourceManager
import me.gardavia.repository.backend.exceptions.NetworkException
import me.gardavia.repository.backend.network.AuthInternalErrorException
import me.gardavia.repository.backend.network.AuthUnavailableException
import me.gardavia.repository.backend.network.ServerUnavailableException
import okhttp3.Request
import retrofit2.Call
import retrofit2.Response

abstract class ResponseExecutor(private val resourceManager: ResourceManager) {

	/**
	 * Declared open so that subclasses can run their own checks before the call executes.
	 */
	open fun <T> executeForResponse(call: Call<ApiResponse<T>>): ApiResponse<T> {
		val response = innerExecute(call)

		val body = response.body()
		if (body == null) {
			throw NetworkException("Empty response")
		} else {
			val request = call.request()
			handleResponse(body, request)
			return body
		}
	}

	private fun <T> innerExecute(call: Call<T>): Response<T> {
		val response: Response<T>
		try {
			response = call.execute()
			// Both an HTTP error status and an empty 2xx body end up here with the generic
			// error_unknown message.
			if (!(response.isSuccessful && response.body() != null)) {
				val message = resourceManager.getString(R.string.error_unknown)
				throw NetworkException(message)
			}
		} catch (e: IOException) {
			val message = resourceManager.getString(R.string.error_unknown)
			throw ServerUnavailableException(message, e)
		}

		return response
	}

	fun <T> executeForPayload(call: Call<ApiResponse<T>>): T {
		val response = executeForResponse(call)

		// error throws IllegalStateException when the payload is null, even though handleResponse
		// accepted the code.
		return response.payload ?: error("Payload is empty")
	}

	/**
	 * The body is discarded, but handleResponse still runs and can still throw.
	 */
	fun <T> executeDiscarding(call: Call<ApiResponse<T>>) {
		executeForResponse<T>(call)
	}

	@Throws(AuthInternalErrorException::class, AuthUnavailableException::class)
	protected abstract fun handleResponse(apiResponse: ApiResponse<*>, request: Request)
}
