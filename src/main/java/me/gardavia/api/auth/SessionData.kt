/*
 * Holds session fields parsed from JSON; sessionTimeout keeps 0 when absent, since it is a
 * non-null Int with a default.
 */
package me.gardavia.api.auth

import com.google.gson.annotations.SerializedName

class SessionData {

    @SerializedName("sessionid")
    var sessionId: String? = null

    @SerializedName("accessLevel")
    private var accessLevel: String? = null

    @SerializedName("sessionTimeout")
    var sessionTimeout: Int = 0

    @SerializedName("userId")
    var userId: String? = null

    @SerializedName("key")
    var key: String? = null
}
