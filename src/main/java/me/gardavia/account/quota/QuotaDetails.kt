/*
 * Pairs two QuotaUsage readings parsed by Gson, "allocation" and "limit"; either stays null when
 * its key is missing.
 */
package me.gardavia.account.quota

import com.google.gson.annotations.SerializedName

class QuotaDetails {
    @SerializedName("allocation")
    var allocation: QuotaUsage? = null
        private set

    @SerializedName("limit")
    var limit: QuotaUsage? = null
        private set
}
