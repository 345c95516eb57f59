/*
 * Keeps the session in one State object that smsCode, signUp and ping move along in that order.
 * smsCode stores the code token and the phone. signUp turns the code token and SMS code into
 * tokens. ping renews the tokens through signIn when the gateway reports the access token as
 * expired or wrong. The state property returns the live object, while reset and restore replace it
 * whole.
 */
package ru.tinkoff.tisdk.auth

import ru.tinkoff.tisdk.ApiGateway
import ru.tinkoff.tisdk.carreference.gateway.common.exception.GatewayException
import ru.tinkoff.tisdk.subject.Phone

/**
 * The session over the gateway's auth calls; deviceId identifies this device to them.
 */
class AuthServiceImpl(private val apiGateway: ApiGateway, private val deviceId: String) : AuthService {

    private var current = AuthService.State()

    override val accessToken: String?
        get() = current.accessToken

    override val authorizedPhone: Phone?
        get() = current.authorizedPhone

    override val state: AuthService.State
        get() = current

    override fun smsCode(phone: Phone) {
        current.codeToken = apiGateway.smsCode(phone, deviceId)
        // The phone is stored only after the call returns, so a failed request keeps the previous
        // phone and code token.
        current.phone = phone
    }

    override fun signUp(code: String) {
        val authData = apiGateway.signUp(current.codeToken, code)
        current.accessToken = authData.accessToken
        current.refreshToken = authData.refreshToken
        // authorizedPhone is copied from the last smsCode phone, and only once sign-up has
        // returned tokens.
        current.authorizedPhone = current.phone
    }

    override fun ping() {
        val token = current.accessToken ?: throw UnAuthorizedException()
        try {
            apiGateway.ping(token)
        } catch (e: GatewayException) {
            // Any other gateway error goes to the caller unchanged.
            if (!e.isTokenExpired && !e.isTokenWrong) throw e
            // An expired session signs in again with the refresh token.
            val authData = apiGateway.signIn(current.refreshToken, deviceId)
            current.accessToken = authData.accessToken
            current.refreshToken = authData.refreshToken
        }
    }

    override fun reset() {
        current = AuthService.State()
    }

    override fun restore(state: AuthService.State) {
        // The given State is kept itself, not copied, so later changes to the session show through
        // both references.
        current = state
    }
}
