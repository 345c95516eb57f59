/*
 * Runs calls through the base executor, but refuses them at once while a rate-limit response has
 * marked the server unavailable, until a Handler-posted task restores availability a minute later.
 * Response codes are checked in a fixed order: session codes refresh the session and throw a
 * repeat exception, the rate-limit code marks unavailability and throws, and any code other than
 * OK or WAITING_CONFIRMATION also throws.
 */
package me.gardavia.repository.backend.network.executors

import android.os.Handler
import me.gardavia.api.ApiResponse
import me.gardavia.di.modules.ResourceManager
import me.gardavia.domain.auth.SessionManager
import me.gardavia.repository.backend.network.ServerUnavailableException
import retrofit2.Call

/**
 * Check the server status and halts execution if server is malfunctioning
 */
class ResilientCallExecutor(private val resourceManager: ResourceManager,
                            private val sessionInteractor: SessionManager) :
        ResponseExecutor(resourceManager) {

    /**
     * Volatile so the reset made by the posted task is seen by threads that execute calls.
     */
    @Volatile
    private var serverAvailable = true
    /**
     * Handler() binds to the Looper of the thread that constructs this executor, so that thread
     * must have one.
     */
    private var handler = Handler()

    private fun markServerUnavailable() {
        this.serverAvailable = false
        restoreAvailabilityLater()
    }

    override fun <T> executeForResponse(call: Call<ApiResponse<T>>): ApiResponse<T> {
        if (!serverAvailable) // Fail fast if marked not available
            throw ServerUnavailableException("Server is unavailable")

        return super.executeForResponse(call)
    }

    override fun handleResponse(apiResponse: ApiResponse<*>, request: okhttp3.Request) {
        val code = apiResponse.code
        // Session codes are matched case-sensitively, unlike the later checks, which ignore case.
        if (SESSION_ERROR_CODES.contains(code)) {
            sessionInteractor.refreshSession()
            throw PrefillVkCallExecutor.RepeatNeedException(
                    code!!, apiResponse.buildMessage(resourceManager))
        }

        if ("RequestRateLimitExceededException".equals(code, true)) {
            markServerUnavailable()
            throwApiException(apiResponse)
        }

        if (!"OK".equals(code, true) && !"WAITING_CONFIRMATION".equals(code, true))
            throwApiException(apiResponse)
    }

    private fun throwApiException(apiResponse: ApiResponse<*>): Nothing {
        throw apiResponse.toApiException(resourceManager)
    }

    fun restoreAvailabilityLater() {
        handler.postDelayed({ serverAvailable = true }, SERVER_AVAILABILITY_RESET_DELAY_MILLIS)
    }

    private companion object {
        /**
         * 60 * 1000 gives 60000 ms, one minute.
         */
        private const val SERVER_AVAILABILITY_RESET_DELAY_MILLIS = (60 * 1000).toLong()

        private val SESSION_ERROR_CODES = arrayListOf("SessionNotFound", "AccessDenied", "PathNotFound")
    }
}
