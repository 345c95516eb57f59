/*
 * Wraps SessionApi so that each method starts a call and returns whatever execute() yields, with
 * no added handling; changePin is served by the signUpWithPin endpoint.
 */
package me.gardavia.repository.backend.services.auth

import me.gardavia.api.auth.ConfirmationResponse
import me.gardavia.api.auth.SessionData
import me.gardavia.api2.SessionApi

class SessionAuthService(private val sessionService: SessionApi) {

    fun changePin(pinHash: String, oldSessionId: String, session: String): SessionData {
        return sessionService.signUpWithPin(pinHash, oldSessionId, session).execute()
    }

    fun getSessionId(): String {
        return sessionService.getSession().execute()
    }

    fun requestSignUp(phone: String, session: String): ConfirmationResponse {
        return sessionService.signUp(phone, session).execute()
    }
}
