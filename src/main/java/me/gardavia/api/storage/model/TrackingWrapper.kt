/*
 * Open base class giving subclasses an optional trackingId parsed from JSON.
 */
package me.gardavia.api.storage.model

import com.google.gson.annotations.SerializedName

open class TrackingWrapper(
        @SerializedName("trackingId")
        var trackingId: String? = null
)
