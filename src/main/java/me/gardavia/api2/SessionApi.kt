package me.gardavia.api2

import me.gardavia.api.auth.ConfirmationResponse
import me.gardavia.api.auth.SessionData
import me.gardavia.repository.backend.network.ExecutingCall

import retrofit2.a.f_2
import retrofit2.a.t

interface SessionApi {
    @f_2("v1/session")
    fun getSession() : ExecutingCall<String>

    @f_2("v1/sign_up")
    fun signUpWithPin(@t("pinHash") hash: String, @t("oldSessionId") oldSessionId : String,
            @t("sessionid") id: String) : ExecutingCall<SessionData>

    @f_2("v1/sign_up")
    fun signUp(@t("phone") phone: String, @t("sessionid") id: String) : ExecutingCall<ConfirmationResponse>
}
