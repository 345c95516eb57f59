/*
 * Puts a non-null BlobInfo under the blob JSON key.
 */
package me.gardavia.api.storage.model

import com.google.gson.annotations.SerializedName

class BlobWrapper(@field:SerializedName("blob") private var blob: BlobInfo)
