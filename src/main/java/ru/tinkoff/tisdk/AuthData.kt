package ru.tinkoff.tisdk

import java.io.Serializable

/**
 * The tokens of a signed-in gateway session: the access token the calls carry, and the refresh
 * token that signs in again once it has expired.
 */
class AuthData(val accessToken: String?, val refreshToken: String?) : Serializable
