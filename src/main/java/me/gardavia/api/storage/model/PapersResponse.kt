/*
 * Reply carrying papers and deleted item ids, each grouped into arrays under string keys, on top
 * of ApiError fields; size is parsed but not readable outside.
 */
package me.gardavia.api.storage.model

import com.google.gson.annotations.SerializedName
import me.gardavia.model.person.ItemId
import me.gardavia.di2.PaperHolder
import me.gardavia.repository.backend.network.response.ApiError

class PapersResponse : ApiError() {

    @SerializedName("papers")
    var papers: Map<String, Array<PaperHolder>>? = null

    @SerializedName("deleted")
    var deleted: Map<String, Array<ItemId>>? = null

    @SerializedName("size")
    private var size: Int? = null
}
