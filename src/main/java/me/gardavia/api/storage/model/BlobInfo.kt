/*
 * Describes a stored blob's content type, size, completion state, hashes and timestamp, all
 * nullable.
 */
package me.gardavia.api.storage.model

import com.google.gson.annotations.SerializedName

/**
 * hash alone has a default, so callers may leave it out.
 */
class BlobInfo(
        @SerializedName("id") var id: String?,
        @SerializedName("contentType") var contentType: String?,
        @SerializedName("size") var size: Long?,
        @SerializedName("isCompleted") var isCompleted: Boolean?,
        @SerializedName("expectedHash") var expectedHash: String?,
        @SerializedName("timestamp") var timestamp: Long?,
        @SerializedName("hash") var hash: String? = null
)
