/*
 * Declares Retrofit GET endpoints for pinging, saving a PIN hash, confirming an operation with a
 * secret value, resending a confirmation code and fetching personal info. Every method returns
 * ExecutingCall, and all arguments travel as query parameters.
 */
package me.gardavia.repository.backend.services.auth

import me.gardavia.api.auth.ConfirmationResponse
import me.gardavia.api.auth.SessionInfo
import me.gardavia.account.quota.PersonalInfoContainer
import me.gardavia.repository.backend.network.ExecutingCall
import retrofit2.http.GET
import retrofit2.http.Query

interface AuthApi {

    @GET("v1/ping")
    fun ping(): ExecutingCall<Any>

    @GET("v1/mobile_save_pin")
    fun saveMobilePin(@Query("pinHash") pinHash: String): ExecutingCall<Any>

    @GET("v1/confirm")
    fun confirm(
            @Query("secretValue") code: String,
            @Query("confirmationType") type: String,
            @Query("initialOperationTicket") ticket: String,
            @Query("initialOperation") initialOperation: String
    ): ExecutingCall<SessionInfo>

    /**
     * Uses the same ticket, confirmationType and initialOperation query names as confirm, minus
     * the secret value.
     */
    @GET("v1/resendCode")
    fun resendCode(
            @Query("initialOperationTicket") ticket: String,
            @Query("confirmationType") type: String,
            @Query("initialOperation") initialOperation: String
    ): ExecutingCall<ConfirmationResponse>

    @GET("v1/personal_info")
    fun getPersonalInfo(): ExecutingCall<PersonalInfoContainer>
}
