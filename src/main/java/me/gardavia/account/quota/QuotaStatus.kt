/*
 * An ApiError response that also carries quota details from the "quota" key, left null if absent.
 */
package me.gardavia.account.quota

import com.google.gson.annotations.SerializedName
import me.gardavia.repository.backend.network.response.ApiError

class QuotaStatus : ApiError() {

    @SerializedName("quota")
    var quota: QuotaDetails? = null
        private set
}
