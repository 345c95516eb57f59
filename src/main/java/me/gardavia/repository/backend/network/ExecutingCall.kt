/*
 * Runs a Retrofit call through a response executor to get the payload, the full ApiResponse, or
 * nothing. Each attempt runs a clone, so the wrapped call stays unused and can be retried. When
 * the executor asks for a repeat, the mode retries itself recursively, and the same error code
 * twice in a row raises SyncFatalException. For example, codes A, B, A keep retrying, but A, A
 * stops.
 */
package me.gardavia.repository.backend.network

import me.gardavia.api.ApiResponse
import me.gardavia.repository.backend.network.executors.PrefillVkCallExecutor
import me.gardavia.repository.backend.network.executors.ResponseExecutor
import retrofit2.Call

/**
 * Обертка над [Call] для внедрения [ResponseExecutor], который будет обрабатывать запросы
 */
class ExecutingCall<T>(
        private val call: Call<ApiResponse<T>>,
        private val executor: ResponseExecutor
) {

    private var lastErrorCode: String? = null
    /**
     * Marks that a code was recorded, so that even two null codes in a row are fatal; the state is
     * never reset while this instance lives.
     */
    private var hasLastErrorCode = false

    fun execute(): T {
        return try {
            // Returns the payload; a repeat request records the code and calls execute again.
            executor.executeForPayload(call.clone())
        } catch (exc: PrefillVkCallExecutor.RepeatNeedException) {
            handleRepeat(exc.errorCode, exc.errorMsg)
            execute()
        }
    }

    fun enqueue() {
        try {
            executor.executeDiscarding(call.clone())
        } catch (exc: PrefillVkCallExecutor.RepeatNeedException) {
            handleRepeat(exc.errorCode, exc.errorMsg)
            enqueue()
        }
    }

    fun executeResponse(): ApiResponse<T> {
        return try {
            executor.executeForResponse(call.clone())
        } catch (exc: PrefillVkCallExecutor.RepeatNeedException) {
            handleRepeat(exc.errorCode, exc.errorMsg)
            executeResponse()
        }
    }

    private fun handleRepeat(errorCode: String?, errorMsg: String?) {
        val code = errorCode
        // Мы делаем повторное исполнение, но СОВПАЛ errorCode
        if (hasLastErrorCode && lastErrorCode == code) {
            throw SyncFatalException(errorMsg, code)
        }
        this.lastErrorCode = code
        this.hasLastErrorCode = true
    }
}
