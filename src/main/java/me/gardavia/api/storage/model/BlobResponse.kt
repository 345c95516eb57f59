/*
 * Reply that adds an optional blob description to the ApiError fields.
 */
package me.gardavia.api.storage.model

import com.google.gson.annotations.SerializedName
import me.gardavia.repository.backend.network.response.ApiError

class BlobResponse : ApiError() {
    @SerializedName("blob")
    var blob: BlobInfo? = null
}
