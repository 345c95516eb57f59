/*
 * Parses session fields like SessionData, but only timeout and user id are readable here, and a
 * missing timeout stays null.
 */
package me.gardavia.api.auth

import com.google.gson.annotations.SerializedName

class SessionInfo {

    @SerializedName("sessionid")
    private var sessionId: String? = null

    @SerializedName("accessLevel")
    private var accessLevel: String? = null

    @SerializedName("sessionTimeout")
    var sessionTimeout: Int? = null

    @SerializedName("userId")
    var userId: String? = null
}
