/*
 * Retrofit declarations for fetching a session string and for signing up, either by phone or with
 * a pin hash.
 */
package me.gardavia.api2

import me.gardavia.api.auth.ConfirmationResponse
import me.gardavia.api.auth.SessionData
import me.gardavia.repository.backend.network.ExecutingCall

import retrofit2.http.GET
import retrofit2.http.Query

interface SessionApi {
    @GET("v1/session")
    fun getSession() : ExecutingCall<String>

    /**
     * Uses the same v1/sign_up endpoint as signUp but sends a pin hash and the old session id, and
     * parses the reply as SessionData instead of ConfirmationResponse.
     */
    @GET("v1/sign_up")
    fun signUpWithPin(@Query("pinHash") hash: String, @Query("oldSessionId") oldSessionId : String,
            @Query("sessionid") id: String) : ExecutingCall<SessionData>

    @GET("v1/sign_up")
    fun signUp(@Query("phone") phone: String, @Query("sessionid") id: String) : ExecutingCall<ConfirmationResponse>
}
