/*
 * Checks the result code of an authentication response after ResponseExecutor has obtained the
 * body. Success codes pass, and every other code is turned into an exception. Codes listed in
 * authErrorCodes become AuthInternalErrorException. Any other code, null included, first emits on
 * logoutEventBus and then throws AuthUnavailableException.
 */
package me.gardavia.repository.backend.network.executors

import me.gardavia.api.ApiResponse
import me.gardavia.core.EmptyModel
import me.gardavia.di.modules.ResourceManager
import me.gardavia.repository.backend.network.AuthInternalErrorException
import me.gardavia.repository.backend.network.AuthUnavailableException
import okhttp3.Request

class AuthResponseExecutor(private val resourceManager: ResourceManager,
						   private val logoutEventBus: EmptyModel) : ResponseExecutor(resourceManager) {

	@Throws(AuthInternalErrorException::class, AuthUnavailableException::class)
	override fun handleResponse(apiResponse: ApiResponse<*>, request: Request) {
		val responseCode = apiResponse.code

		// These two checks ignore case, so "ok" passes, but authErrorCodes is matched exactly, so
		// "failure" falls through to the logout branch.
		if ("WAITING_CONFIRMATION".equals(responseCode, ignoreCase = true) ||
				"OK".equals(responseCode, ignoreCase = true)) {
			// ok do nothing
		} else if (authErrorCodes.contains(apiResponse.code)) {
			throw AuthInternalErrorException(apiResponse.buildMessage(resourceManager), apiResponse.code)
		} else {
			logoutEventBus.emit(Object())
			throw AuthUnavailableException(apiResponse.buildMessage(resourceManager), apiResponse.code)
		}
	}

	companion object {
		/**
		 * Both spellings of the internal error code are listed because contains compares
		 * case-sensitively.
		 */
		private val authErrorCodes = listOf(
				"REQUEST_RATE_LIMIT_EXCEEDED",
				"FAILURE",
				"WRONG_PIN_CODE",
				"PIN_ATTEMPS_EXCEEDED",
				"InternalError",
				"INTERNAL_ERROR",
				"SERVER_PROBLEM"
		)
	}
}
