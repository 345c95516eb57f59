/*
 * Base reply adding a result code and plain message to the inherited trackingId; every field is
 * optional.
 */
package me.gardavia.api.auth

import com.google.gson.annotations.SerializedName
import me.gardavia.api.storage.model.TrackingWrapper

open class ErrorResponse(
        @SerializedName("resultCode")
        var resultCode: String? = null,
        @SerializedName("plainMessage")
        var plainMessage: String? = null
) : TrackingWrapper()
