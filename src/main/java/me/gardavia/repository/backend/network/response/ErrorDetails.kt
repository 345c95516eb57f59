/*
 * Gson model of error details; TrackedResponse takes businessMessage and objectName from it, and
 * PrefillVkCallExecutor reads resource to pick a quota.
 */
package me.gardavia.repository.backend.network.response

import com.google.gson.annotations.SerializedName

class ErrorDetails {
    @SerializedName("resource")
    val resource: String? = null
    @SerializedName("objectName")
    val objectName: String? = null
    @SerializedName("businessMessage")
    val businessMessage: String? = null
}
