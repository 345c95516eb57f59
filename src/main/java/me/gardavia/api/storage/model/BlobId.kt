/*
 * Single blob reference holding just its id, as listed by ContactsResponse.
 */
package me.gardavia.api.storage.model

import com.google.gson.annotations.SerializedName

class BlobId {
    @SerializedName("id")
    var id: String? = null
}
