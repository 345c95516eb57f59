package ru.tinkoff.tisdk.auth

import ru.tinkoff.tisdk.subject.Phone

/**
 * The gateway session of the buying flow: a phone gets an SMS code, the code signs the user up,
 * and the session's tokens carry the later calls.
 */
interface AuthService {

    /** The token of the signed-in session; null before sign-up. */
    val accessToken: String?

    /** The phone the session was signed up with; null before sign-up. */
    val authorizedPhone: Phone?

    /** What restore() needs to bring the session back after the process restarts. */
    val state: State

    /** Asks the gateway to send an SMS code to the phone. */
    fun smsCode(phone: Phone)

    /** Signs up with the SMS code sent to the last phone. */
    fun signUp(code: String)

    /** Checks the session and signs in again when its access token has expired. */
    fun ping()

    /** Forgets the session. */
    fun reset()

    fun restore(state: State)

    class State {
        var phone: Phone? = null
        var codeToken: String? = null
        var authorizedPhone: Phone? = null
        var accessToken: String? = null
        var refreshToken: String? = null
    }
}
