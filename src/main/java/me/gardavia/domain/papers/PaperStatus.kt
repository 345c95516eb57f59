/*
 * Gson-mapped pair of validity and sync flags, each false when absent.
 */
package me.gardavia.domain.papers

import com.google.gson.annotations.SerializedName

data class PaperStatus (
        @SerializedName("isValid") val isValid: Boolean = false,
        @SerializedName("isSync") val isSync: Boolean = false
)
