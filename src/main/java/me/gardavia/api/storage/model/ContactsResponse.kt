/*
 * Reply that adds a nullable list of contact blob ids to ApiError fields.
 */
package me.gardavia.api.storage.model

import com.google.gson.annotations.SerializedName
import me.gardavia.repository.backend.network.response.ApiError

class ContactsResponse : ApiError() {
    @SerializedName("contacts")
    var contacts: List<BlobId>? = null
}
