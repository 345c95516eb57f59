/*
 * Display and close counts, both 0 when built without arguments.
 */
package me.gardavia.models.offers

import com.google.gson.annotations.SerializedName

data class UsageCounter(
        @SerializedName("displayCount")
        val displayCount: Int = 0,

        @SerializedName("closeCount")
        val closeCount: Int = 0
)
