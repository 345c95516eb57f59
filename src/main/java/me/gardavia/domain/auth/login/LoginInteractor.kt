/*
 * Runs the login confirmation steps against the auth API: requesting a code, submitting a secret
 * code, and fetching a test SMS code. submitSecretCode and getTestSmsCode block the calling thread
 * and report bad responses by throwing. A successful confirmation restarts the shared session
 * timer with the timeout the server returns, then updates the analytics user.
 */
package me.gardavia.domain.auth.login

import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.di.modules.ResourceManager
import me.gardavia.f.a.a.sms.SmsApi
import me.gardavia.domain.auth.SessionTimeout
import me.gardavia.repository.backend.exceptions.NetworkException
import me.gardavia.repository.backend.services.auth.AuthApi

class LoginInteractor(
    private val authApi: AuthApi,
    private val analytics: AnalyticsTracker,
    private val testSmsApi: SmsApi,
    private val sessionTimer: SessionTimeout,
    private val resourceManager: ResourceManager
) {

    fun submitSecretCode(
        secretCode: String,
        confirmationType: String,
        initialOperationTicket: String,
        initialOperation: String
    ) {
        val confirmResponse = authApi.confirm(
            secretCode,
            confirmationType,
            initialOperationTicket,
            initialOperation
        ).executeResponse()

        // A missing payload, userId or sessionTimeout each throws the API exception built from the
        // response.
        val payload = confirmResponse.payload
            ?: throw confirmResponse.toApiException(resourceManager)

        if (payload.userId == null || payload.sessionTimeout == null) {
            throw confirmResponse.toApiException(resourceManager)
        }

        sessionTimer.restartTimer(payload.sessionTimeout!!)
        payload.userId?.let { analytics.updateUser(true, it) }
    }

    fun startConfirmation(
        initialOperationTicket: String,
        confirmationType: String,
        initialOperation: String
    ) {
        // Sent asynchronously with enqueue; the response is not inspected here.
        authApi.resendCode(initialOperationTicket, confirmationType, initialOperation).enqueue()
    }

    fun getTestSmsCode(): String {
        val smsApiResponse = testSmsApi.getSms().blockingGet()
        val pauloadResponse = smsApiResponse.payload
            ?: throw NetworkException("Response is null")
        val smsPayloadList = pauloadResponse.payload
        // Only the first SMS entry is used; an empty or null list throws NetworkException.
        val payload = smsPayloadList?.firstOrNull() ?: throw NetworkException("Test sms response is null")
        return payload.value ?: throw NetworkException("Test sms response is null")
    }
}
